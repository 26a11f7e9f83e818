package app.layout.nested;

import app.geom.Insets2;
import app.geom.Point;
import app.geom.Rect;
import app.graph.ConstraintMap;
import app.graph.Delta;
import app.graph.Graph;
import app.graph.HashMapping;
import app.graph.Vertex;
import app.layout.EdgeConstraint;
import app.layout.LayoutContext;
import app.layout.LayoutGraph;
import app.layout.LayoutKey;
import app.layout.Margins;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class NestedLayoutTest {
   private final LayoutGraph g = new LayoutGraph();
   private final LayoutContext context = new LayoutContext(g);
   private final Vertex k = g.createVertex(0, 0, 20, 10);
   private final Vertex root = g.createVertex(50, 50, 1, 1);
   private final Vertex a = g.createVertex(5, 7, 4, 6);
   private final HashMapping edgeMap = new HashMapping();
   private final HashMapping nodeMap = new HashMapping();
   private final Graph nested = new Graph();

   /** An arranger that gives every node a 20 by 10 layout and records what reaches it. */
   private static class Base implements Arranger {
      Object placed;
      final LayoutResult result = new LayoutResult();

      public void placeNode(Vertex node, Delta p) { placed = p; }

      public NodeLayout layoutNode(ConstraintMap h, ConstraintMap v, LayoutContext c, Vertex node, byte flags) {
         return new NodeLayout(20, 10, 0, 0);
      }

      public LayoutResult layoutSubtree(LayoutRequest req, LayoutContext c, Vertex r) { return result; }
   }

   NestedLayoutTest() {
      g.createEdge(a, k);
      a.setParent(root);
      nested.add(root);
      nested.add(a);
   }

   private NestedLayout nestedLayout(boolean compact, boolean fixed) {
      return new NestedLayout(new Base(), root, nested, edgeMap, nodeMap, new Insets2(1, 2, 3, 4),
         compact, fixed, null);
   }

   private static void assertBounds(NodeLayout l, double x, double y, double w, double h) {
      assertArrayEquals(new double[] {x, y, w, h},
         new double[] {l.getX(), l.getY(), l.getWidth(), l.getHeight()}, 1e-9);
   }

   @Test
   void layoutNodeEnclosesTheGraphAndPlacesTheRoot() {
      g.setMargins(a, new Margins(1, 2, 3, 4));
      g.setMargins(root, new Margins(1, 1, 1, 1));
      NodeLayout l = nestedLayout(false, false).layoutNode(null, null, context, k, (byte)0);
      // a at (5,7), 4 by 6: the x range runs from y 7 - top 1 to 7 + height 6 + bottom 3,
      // the y range from x 5 - left 2 to 5 + width 4 + right 4; then insets, root margins
      assertBounds(l, 6 - 2 - 1, 3 - 1 - 1, 10 + 2 + 4 + 1 + 1, 10 + 1 + 3 + 1 + 1);
      assertSame(k, nodeMap.get(root));
      assertArrayEquals(new double[] {3, 1, 3, 1}, new double[] {g.getSize(root).x(), g.getSize(root).y(),
         context.getOffset(root).x(), context.getOffset(root).y()});
   }

   @Test
   void placementAndSubtreesGoToTheInnermostArranger() {
      Base base = new Base();
      NestedLayout inner = new NestedLayout(base, root, nested, edgeMap, nodeMap, null);
      NestedLayout outer = new NestedLayout(inner, root, nested, edgeMap, nodeMap, null);
      assertSame(base, outer.getBaseArranger());
      Delta d = new Delta();
      outer.placeNode(a, d);
      assertSame(d, base.placed);
      assertSame(base.result, outer.layoutSubtree(new LayoutRequest(), context, root));
      // null insets count as zero
      assertBounds(outer.layoutNode(null, null, context, k, (byte)0), 7, 5, 6, 4);
   }

   @Test
   void computeOffsetSumsPivotsAlongTheAnchorChain() {
      Vertex v = g.createVertex(0, 0, 1, 1);
      Vertex va = g.createVertex(0, 0, 1, 1);
      Vertex vb = g.createVertex(0, 0, 1, 1);
      g.createEdge(v, va);
      g.createEdge(va, vb);
      g.createEdge(vb, k);
      edgeMap.put(va, new NodeLayout(0, 0, 3, 4));
      edgeMap.put(vb, new NodeLayout(10, 8, 2, 1));
      NodeLayout l = new NodeLayout(20, 10, 0, 0);
      Point p = NestedLayout.computeOffset(v, k, context, l, edgeMap, null);
      assertEquals(List.of(11.0, 11.0), List.of(p.x(), p.y()));
      // k itself gives its layout's size
      p = NestedLayout.computeOffset(k, k, context, l, edgeMap, null);
      assertEquals(List.of(20.0, 10.0), List.of(p.x(), p.y()));
   }

   @Test
   void anchorsWidenTheBoundsOnlyInTheirModeAndWhenWeighted() {
      Vertex b = g.createVertex(30, 40, 2, 2);
      g.createEdge(b, k);
      b.setParent(root);
      nested.add(b);
      HashMapping h = new HashMapping();
      h.put(a, new EdgeConstraint[] {new EdgeConstraint(new Rect(-50, -60, 1, 1), 1, 1),
         new EdgeConstraint(new Rect(-900, -900, 1, 1), 0, 1)});
      HashMapping v = new HashMapping();
      v.put(g.createEdge(a, b), new EdgeConstraint[] {new EdgeConstraint(new Rect(100, 200, 1, 1), 1, 1),
         new EdgeConstraint(new Rect(900, 900, 1, 1), 1, 0)});
      context.setConstraints(LayoutKey.HORIZONTAL, h);
      context.setConstraints(LayoutKey.VERTICAL, v);
      // without either mode: a and b alone, x from 7 to 42, y from 5 to 32, widened by the insets
      assertBounds(nestedLayout(false, false).layoutNode(null, null, context, k, (byte)0), 5, 4, 41, 31);
      // compact: a's anchor, moved to a's centre (7 + height 6 / 2, 5 + width 4 / 2), reaches x -40, y -53
      assertBounds(nestedLayout(true, false).layoutNode(null, null, context, k, (byte)0), -42, -54, 88, 89);
      // fixed: the edge anchor, moved to b (y 40, x 30), reaches x 141, y 231
      assertBounds(nestedLayout(false, true).layoutNode(null, null, context, k, (byte)0), 5, 4, 140, 230);
   }

   @Test
   void aParentlessVertexFollowsTheNodeItsRootWasMappedTo() {
      nestedLayout(false, false).layoutNode(null, null, context, k, (byte)0);
      // an outer layout whose graph holds the inner root: the root has no parent, so it is placed
      // at k's anchor chain result plus the offset layoutNode gave it
      Vertex outerRoot = g.createVertex(0, 0, 1, 1);
      Vertex top = g.createVertex(0, 0, 1, 1);
      g.createEdge(k, top);
      Graph outerGraph = new Graph();
      outerGraph.add(outerRoot);
      outerGraph.add(root);
      NestedLayout outer = new NestedLayout(new Base(), outerRoot, outerGraph, edgeMap, nodeMap, null);
      // root: k's location (0,0) plus offset (5,4), with the root's box 1 by 1 after layoutNode
      assertBounds(outer.layoutNode(null, null, context, top, (byte)0), 4, 5, 1, 1);
   }
}
