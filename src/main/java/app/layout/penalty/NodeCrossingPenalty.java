/*
 * Charges the crossing weight when a path step passes a vertex that is outside the context's node
 * set and that only one end of the step lists as adjacent. `initialize` stores the node set and
 * `prepare` reads the weight and, when it is positive, the outer node's bounds. `penaltyFor`
 * checks the step from a segment's parent to its node, and `applyPenalty` checks the step from a
 * segment's node to a new node. Both go through `crossesBoundary`, which combines segment
 * orientation, box and placement-region overlap, and the inner/outer makeup of the path.
 */
package app.layout.penalty;

import java.util.Arrays;
import java.util.List;

class NodeCrossingPenalty extends PenaltyBase {
   /**
    * Each side of a vertex's bounds is widened by this margin before the intersection test.
    */
   private static final double EPSILON = 1e-6;
   private double penalty;
   /**
    * Only assigned when enabled; it is only read on the enabled path, because both scoring methods
    * return early otherwise.
    */
   private app.geom.Rect outerBox;
   private app.layout.grouping.NodeSet nodeSet;
   private boolean enabled;

   @Override
   protected void resetState() {
      super.resetState();
      outerBox = null;
      nodeSet = null;
   }

   @Override
   protected void initialize(LayoutContext context) {
      super.initialize(context);
      nodeSet = context.getNodeSet();
   }

   @Override
   protected void prepare(LayoutStep step) {
      super.prepare(step);
      penalty = step.getGraph().getSettings().getCrossingWeight();
      enabled = penalty > 0;
      if (enabled) outerBox = step.getOuterNode().getBounds();
   }

   @Override
   protected double penaltyFor(PathSegment nodeParent) {
      if (!enabled) return 0;
      double result = 0.0;
      if (nodeParent.getParent() != null) {
         NodeInfo nodeInfo = nodeParent.getNode();
         List parentNodes = getAdjacentNodes(nodeParent.getParent().getNode());
         List nodes = getAdjacentNodes(nodeInfo);
         // Orientation and the ancestor chain are taken from the parent segment, not from the
         // segment itself.
         if (crossesBoundary(nodeParent.getParent(), parentNodes, nodes)) {
            result += penalty;
         }
      }
      return result;
   }

   @Override
   void applyPenalty(PathSegment nodeParent, NodeInfo node, EdgeRef[] incidentEdges, BendPoint[] bendPoints, double[] incidentPenalty, double[] bendPenalty) {
      if (!enabled) {
         recordPenalty("punish node crossing", 0, false);
         return;
      }
      double result = 0.0;
      if (crossesNode(nodeParent, node)) {
         result = penalty;
      }
      // A zero result leaves the array untouched.
      if (result > 0.0) Arrays.fill(incidentPenalty, result);
      recordPenalty("punish node crossing", result, false);
   }

   private boolean crossesNode(PathSegment node, NodeInfo target) {
      NodeInfo sourceInfo = node.getNode();
      return crossesBoundary(node, getAdjacentNodes(sourceInfo), getAdjacentNodes(target));
   }

   /**
    * First check: a target-side vertex outside the node set, chosen by `findFirstNodeOutside`.
    * Second check: a start-only vertex outside the node set, which decides the result on its own
    * once found.
    */
   private boolean crossesBoundary(PathSegment node, List startChildren, List targetChildren) {
      app.graph.Vertex startOutsiderGroup = findFirstNodeOutside(startChildren, targetChildren);
      if (startOutsiderGroup != null) {
         boolean isHorizontal = node.isHorizontal();
         // `&&` binds tighter than `||`, so a vertical segment always counts, and a horizontal one
         // counts only if the vertex misses both the outer box and the edge's placement regions.
         if (!isHorizontal || !intersectsBox(startOutsiderGroup) && !overlapsRegion(startOutsiderGroup)) return true;
      }

      app.graph.Vertex targetGroupOutside = findNodeOutside(startChildren, targetChildren);
      if (targetGroupOutside != null) {
         boolean isHorizontal = node.isHorizontal();
         boolean crossedBoxOrregion = intersectsBox(targetGroupOutside) || overlapsRegion(targetGroupOutside);
         // This returns true only for a horizontal segment that touches the box or a region and
         // whose path mixes inner and outer nodes.
         if (!isHorizontal || !crossedBoxOrregion) return false;
         if (mixesInnerAndOuter(node)) return true;
         return false;
      }
      return false;
   }

   /** Returns true if the nodes of the path and its ancestors are neither all outer nor all inner. */
   private boolean mixesInnerAndOuter(PathSegment node) {
      boolean allOuter = true;
      boolean allInner = true;
      PathSegment segment = node;
      // Stops early once both flags are false. Example: the segment is only outer and its parent
      // only inner; the second pass clears `allOuter` and the method returns true. A
      // single-segment chain always returns false.
      while ((allOuter || allInner) && segment != null) {
         allOuter = allOuter && getStep().isOuter(segment.getNode());
         allInner = allInner && getStep().isInner(segment.getNode());
         segment = segment.getParent();
      }

      return !(allOuter || allInner);
   }

   private boolean intersectsBox(app.graph.Vertex node) {
      return boundsOverlap(outerBox, node);
   }

   private boolean boundsOverlap(app.geom.Rect rect, app.graph.Vertex node) {
      app.geom.Rect bounds = getContext().getGraph().nodeBounds(node);
      // Example: bounds (0,0,10,10) become (-1e-6,-1e-6,10.000002,10.000002).
      app.geom.Rect grownBounds = new app.geom.Rect(bounds.getX() - EPSILON, bounds.getY() - EPSILON, bounds.getWidth() + (2 * EPSILON), bounds.getHeight() + (2 * EPSILON));
      return grownBounds.intersects(rect);
   }

   private boolean overlapsRegion(app.graph.Vertex node) {
      ElementSet elementSet = getContext().elementsOf(getStep().getEdge());
      List candidates = elementSet.candidates(false);

      // An empty candidate list gives false; otherwise the raw, ungrown node bounds are tested
      // against each candidate's bounds.
      if (!candidates.isEmpty()) {
         app.geom.Rect bounds = getContext().getGraph().nodeBounds(node);
         for (app.layout.PlacementCandidate candidate : (List<app.layout.PlacementCandidate>) candidates) {
            if (bounds.intersects(elementSet.boundsOf(candidate, false))) {
               return true;
            }
         }
      }

      return false;
   }

   // Finds the first target node outside the node set that is not shared with the start,
   // or that is shared while the start also contains the edge source.
   private app.graph.Vertex findFirstNodeOutside(List startChildren, List targetChildren) {
      for (app.graph.Vertex vertex : (List<app.graph.Vertex>) targetChildren) {
         if (!nodeSet.contains(vertex)) {
            if (!startChildren.contains(vertex)) return vertex;
            // Only reached for a vertex both lists share.
            if (startChildren.contains(getStep().getEdge().getSource())) return vertex;
         }
      }
      return null;
   }

   private app.graph.Vertex findNodeOutside(List startChildren, List targetChildren) {
      for (app.graph.Vertex vertex : (List<app.graph.Vertex>) startChildren) {
         if (!nodeSet.contains(vertex) && !targetChildren.contains(vertex)) return vertex;
      }
      return null;
   }

   private List getAdjacentNodes(NodeInfo node) {
      return (List) node.get(NodeListKeys.ADJACENT);
   }
}
