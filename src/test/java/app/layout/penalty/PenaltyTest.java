/*
 * Exercises three routing penalty rules (group-node distance, node crossing and self-loop bends)
 * on a small fixed graph: a source, a target and one group node, with an outer box at the origin
 * and an inner box at x 150. Each test builds its penalty through prepared, which wires a
 * LayoutContext, the current ElementSet and the edge, then calls resetState, initialize and
 * prepare in that order. Rules are probed through penaltyFor on a chain of PathSegments and
 * through applyPenalty via apply. assertLast then checks the record the penalty logged last.
 */
package app.layout.penalty;

import app.geom.Rect;
import app.graph.Edge;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.Margins;
import app.layout.PlacementCandidate;
import app.layout.Side;
import app.layout.grouping.NodeSet;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PenaltyTest {
   private final LayoutGraph g = new LayoutGraph();
   private final Vertex src = g.createVertex(0, 0, 10, 10);
   private final Vertex tgt = g.createVertex(200, 0, 10, 10);
   private final Vertex grp = g.createVertex(100, 100, 20, 20);
   private final NodeSet groups = new NodeSet();
   private final Edge edge = g.createEdge(src, tgt);
   private final NodeInfo outer = new NodeInfo(new Rect(0, 0, 50, 50));
   private final NodeInfo inner = new NodeInfo(new Rect(150, 0, 50, 50));
   /**
    * Not final because selfLoopSideCodesAndSuppression swaps in a fresh set for each side code;
    * prepared hands over whichever set is current at the time of the call.
    */
   private ElementSet elements = new ElementSet();
   /**
    * These two arrays receive applyPenalty's outputs. apply refills both with -1 before each call,
    * so a -1 afterwards means that slot was not written.
    */
   private final double[] incident = new double[2];
   private final double[] bends = new double[2];

   /**
    * grp is a group node in every test; the second group test also adds src.
    */
   PenaltyTest() {
      groups.add(grp);
   }

   /**
    * The one weight fills all three weight slots of RoutingSettings, so the test's weight applies
    * whichever slot a penalty reads; spacing goes in the first slot.
    */
   private <P extends PenaltyBase> P prepared(P p, Edge e, double spacing, double weight) {
      LayoutContext c = new LayoutContext(g, new RoutingSettings(spacing, weight, weight, weight), groups);
      c.setElements(e, elements);
      p.resetState();
      p.initialize(c);
      p.prepare(new LayoutStep(c, e, inner, outer));
      return p;
   }

   /**
    * A 10x10 cell at x 0..10 further along, carrying two vertex lists under CHILDREN and ADJACENT;
    * the rules react to one list or the other, so tests place vertices deliberately.
    */
   private static NodeInfo cell(double x, List<Vertex> children, List<Vertex> adjacent) {
      NodeInfo n = new NodeInfo(new Rect(x, 0, 10, 10));
      n.put(NodeListKeys.CHILDREN, children);
      n.put(NodeListKeys.ADJACENT, adjacent);
      return n;
   }

   /**
    * Every step uses Side.LEFT and no bend point; only parent, cell and direction vary.
    */
   private static PathSegment step(PathSegment parent, NodeInfo node, boolean horizontal) {
      return new PathSegment(parent, node, horizontal, Side.LEFT, null);
   }

   /**
    * Returns incident[0], so -1 means the first slot was left uncharged.
    */
   private double apply(PenaltyBase p, PathSegment seg, NodeInfo node) {
      Arrays.fill(incident, -1);
      Arrays.fill(bends, -1);
      p.applyPenalty(seg, node, new EdgeRef[2], new BendPoint[2], incident, bends);
      return incident[0];
   }

   /**
    * Compares the newest record by equality; the third field is false throughout, and the fourth
    * marks a charge made as a bend.
    */
   private static void assertLast(PenaltyBase p, String name, double value, boolean bend) {
      List<PenaltyBase.Entry> r = p.getRecords();
      assertEquals(new PenaltyBase.Entry(name, value, false, bend), r.get(r.size() - 1));
   }

   private static final String GROUP = "punish minimal group node to edge distance";

   /**
    * At weight 5 a first step into a free cell costs 0, and a horizontal step into a cell whose
    * CHILDREN hold grp costs the full 5, written to both incident slots. At weight 0 nothing is
    * written, yet a record with value 0 is still logged.
    */
   @Test
   void groupEdgePenaltyChargesStepsNearOrAcrossGroupNodes() {
      GroupEdgePenalty p = prepared(new GroupEdgePenalty(), edge, 0, 5);
      NodeInfo free = cell(0, List.of(), List.of());
      NodeInfo near = cell(10, List.of(grp), List.of());
      PathSegment first = step(null, free, true);
      assertEquals(0, p.penaltyFor(first));
      assertEquals(5, p.penaltyFor(step(first, near, true)));
      // stepping from a free cell to one holding a group node far from the outer box
      assertEquals(5, apply(p, first, near));
      assertArrayEquals(new double[] {5, 5}, incident);
      assertLast(p, GROUP, 5, false);

      p = prepared(new GroupEdgePenalty(), edge, 0, 0);
      assertEquals(-1, apply(p, first, near));
      assertLast(p, GROUP, 0, false);
   }

   @Test
   void groupEdgePenaltySparesTheEdgesOwnSourceAndVerticalEntries() {
      groups.add(src);
      GroupEdgePenalty p = prepared(new GroupEdgePenalty(), edge, 0, 5);
      PathSegment first = step(null, cell(0, List.of(), List.of()), true);
      // With src now a group node, stepping into a cell that holds src is free.
      assertEquals(0, p.penaltyFor(step(first, cell(10, List.of(src), List.of()), true)));
      // leaving a cell that holds the source, which lies in the outer box
      PathSegment atSource = step(null, cell(0, List.of(src), List.of()), true);
      NodeInfo free = cell(10, List.of(), List.of());
      assertEquals(5, apply(p, atSource, free));
      // The same cell as start but a vertical step leaves both slots untouched.
      assertEquals(-1, apply(p, step(null, atSource.getNode(), false), free));
      // a group node 3 away from the outer box counts as near it only with spacing and margins
      PathSegment atGroup = step(null, cell(0, List.of(grp), List.of()), true);
      // grp moves to (53, 53). At spacing 0 with no margins it is not charged; with margins of 2,
      // spacing 1 still leaves it uncharged, while spacing 2 brings the charge of 5.
      g.getSize(grp).setLocation(53, 53);
      assertEquals(-1, apply(p, atGroup, free));
      g.setMargins(grp, new Margins(2, 2, 0, 0));
      assertEquals(-1, apply(prepared(new GroupEdgePenalty(), edge, 1, 5), atGroup, free));
      assertEquals(5, apply(prepared(new GroupEdgePenalty(), edge, 2, 5), atGroup, free));
   }

   private static final String CROSSING = "punish node crossing";

   /**
    * Weight 7 is charged when the next cell's ADJACENT list holds an ordinary vertex, even
    * alongside grp; a list holding only grp is free.
    */
   @Test
   void nodeCrossingPenaltyChargesCrossingAnOrdinaryNode() {
      Vertex n = g.createVertex(100, 100, 10, 10);
      NodeCrossingPenalty p = prepared(new NodeCrossingPenalty(), edge, 0, 7);
      PathSegment first = step(null, cell(0, List.of(), List.of()), false);
      NodeInfo onNode = cell(10, List.of(), List.of(n, grp));
      assertEquals(7, p.penaltyFor(step(first, onNode, false)));
      assertEquals(7, apply(p, first, onNode));
      assertLast(p, CROSSING, 7, false);
      // group nodes are not crossed, and a weight of 0 turns the rule off
      assertEquals(-1, apply(p, first, cell(10, List.of(), List.of(grp))));
      p = prepared(new NodeCrossingPenalty(), edge, 0, 0);
      assertEquals(-1, apply(p, first, onNode));
      assertLast(p, CROSSING, 0, false);
   }

   /**
    * A horizontal step over n costs 7 until n is moved to touch the outer box at x 50. At x 300 it
    * is still exempt because a non-flagged element rectangle at (305, 5) lies on it. Moving n to x
    * 400 clears both rectangles and the charge returns.
    */
   @Test
   void horizontalStepsNearTheOuterBoxOrThePlacementRegionAreExempt() {
      Vertex n = g.createVertex(100, 100, 10, 10);
      NodeCrossingPenalty p = prepared(new NodeCrossingPenalty(), edge, 0, 7);
      PathSegment flat = step(null, cell(0, List.of(), List.of()), true);
      NodeInfo onNode = cell(10, List.of(), List.of(n));
      assertEquals(7, apply(p, flat, onNode));
      g.getSize(n).setLocation(50, 0);    // touches the outer box
      assertEquals(-1, apply(p, flat, onNode));
      g.getSize(n).setLocation(300, 0);
      elements.add(false, new PlacementCandidate(0, 0, 2, 0, false), new Rect(305, 5, 1, 1));
      assertEquals(-1, apply(p, flat, onNode));
      elements.add(true, new PlacementCandidate(0, 0, 2, 0, false), new Rect(300, 0, 10, 10));
      g.getSize(n).setLocation(400, 0);
      assertEquals(7, apply(p, flat, onNode));
      // a node shared with the start still counts when the start holds the edge's source
      assertEquals(-1, apply(p, step(null, cell(0, List.of(), List.of(n)), false), onNode));
      assertEquals(7, apply(p, step(null, cell(0, List.of(), List.of(n, src)), false), onNode));
   }

   /**
    * m sits at x 50, beside the outer box. Leaving its cell is free on a path of outer cells only.
    * It costs 7 once a horizontal step goes from an outer cell to the inner-area cell at x 160. It
    * is free again if that last step is vertical, and free once m is moved far away.
    */
   @Test
   void leavingANodeBesideTheOuterBoxCountsOnlyOnAPathMixingInnerAndOuter() {
      Vertex m = g.createVertex(50, 0, 10, 10);
      NodeCrossingPenalty p = prepared(new NodeCrossingPenalty(), edge, 0, 7);
      NodeInfo free = cell(60, List.of(), List.of());
      NodeInfo outerCell = cell(0, List.of(), List.of(m));
      NodeInfo innerCell = new NodeInfo(new Rect(160, 0, 10, 10));
      innerCell.put(NodeListKeys.ADJACENT, List.of(m));
      assertEquals(-1, apply(p, step(null, outerCell, true), free));
      assertEquals(-1, apply(p, step(step(null, outerCell, true), outerCell, true), free));
      PathSegment mixed = step(step(null, outerCell, true), innerCell, true);
      assertEquals(7, apply(p, mixed, free));
      assertEquals(-1, apply(p, step(mixed.getParent(), innerCell, false), free));
      g.getSize(m).setLocation(300, 300);
      assertEquals(-1, apply(p, mixed, free));
   }

   private static final String LOOP = "missing selfloop bend penalty";

   /**
    * A horizontal step into a 1x1 cell with a bend point of the given kind; the tests compare
    * kinds only by the resulting charges.
    */
   private static PathSegment bent(PathSegment parent, Side side, int kind) {
      return new PathSegment(parent, new NodeInfo(new Rect(0, 0, 1, 1)), true, side, new BendPoint(kind));
   }

   @Test
   void selfLoopBendPenaltyAppliesTheSideAndBendRules() {
      Edge loop = g.createEdge(src, src);
      elements.add(false, new PlacementCandidate(0, 0, 2, 0, false), null);
      SelfLoopBendPenalty p = prepared(new SelfLoopBendPenalty(), loop, 0, 3);
      assertEquals(3, p.penaltyFor(bent(null, Side.RIGHT, 0)));
      assertEquals(0, p.penaltyFor(bent(null, Side.LEFT, 0)));
      NodeInfo in = new NodeInfo(new Rect(160, 10, 5, 5));
      PathSegment root = bent(null, Side.LEFT, 0);
      // A kind-2 bend inside the inner-area cell after a kind-0 root is charged in both bend
      // slots; with a kind-1 bend between them the charge drops to 0 but is still recorded as a
      // bend.
      p.applyPenalty(bent(root, Side.LEFT, 2), in, new EdgeRef[2], new BendPoint[2], incident, bends);
      assertArrayEquals(new double[] {3, 3}, bends);
      assertLast(p, LOOP, 3, true);
      p.applyPenalty(bent(bent(root, Side.LEFT, 1), Side.LEFT, 2), in, new EdgeRef[1], new BendPoint[1],
         incident, bends);
      assertEquals(0, bends[0]);
      assertLast(p, LOOP, 0, true);
      // outside the inner node, or for an ordinary edge, nothing is charged
      assertEquals(-1, apply(p, bent(root, Side.LEFT, 2), outer));
      assertLast(p, LOOP, 0, false);
      // For the ordinary source-to-target edge the same cases neither charge nor write anything.
      p = prepared(new SelfLoopBendPenalty(), edge, 0, 3);
      assertEquals(0, p.penaltyFor(bent(null, Side.RIGHT, 0)));
      assertEquals(-1, apply(p, bent(root, Side.LEFT, 2), in));
      assertLast(p, LOOP, 0, false);
   }

   @Test
   void selfLoopSideCodesAndSuppression() {
      Edge loop = g.createEdge(src, src);
      int[] codes = {1, 2, 4, 8};
      for (int i = 0; i < codes.length; i++) {
         elements = new ElementSet();
         elements.add(false, new PlacementCandidate(0, 0, codes[i], 0, false), null);
         SelfLoopBendPenalty p = prepared(new SelfLoopBendPenalty(), loop, 0, 3);
         for (Side s : Side.values())
            assertEquals(s.ordinal() == i ? 3 : 0, p.penaltyFor(bent(null, s, 0)), codes[i] + " " + s);
      }
      // a code of no side matches every side; a sided incoming end switches the side rule off
      elements.add(false, new PlacementCandidate(0, 0, 255, 0, false), null);
      elements.add(false, new PlacementCandidate(0, 0, 8, 0, false), null);
      SelfLoopBendPenalty p = prepared(new SelfLoopBendPenalty(), loop, 0, 3);
      assertEquals(3, p.penaltyFor(bent(null, Side.LEFT, 0)));
      elements.add(true, new PlacementCandidate(0, 0, 1, 0, false), null);
      p = prepared(new SelfLoopBendPenalty(), loop, 0, 3);
      assertEquals(0, p.penaltyFor(bent(null, Side.BOTTOM, 0)));
      // with sides at both ends, bends are not charged
      NodeInfo in = new NodeInfo(new Rect(160, 10, 5, 5));
      // bends[0] stays at apply's prefill of -1, so no bend charge was written.
      assertEquals(-1, apply(p, bent(bent(null, Side.LEFT, 0), Side.LEFT, 2), in));
      assertEquals(-1, bends[0]);
      assertLast(p, LOOP, 0, false);
   }
}
