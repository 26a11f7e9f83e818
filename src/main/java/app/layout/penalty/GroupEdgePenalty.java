/*
 * Scores each search step for how close the path comes to vertices in the context's node set.
 * `initialize` stores that set once, `prepare` captures the current edge's endpoints, the inner
 * and outer node bounds and the weight, and `resetState` drops the references again. `penaltyFor`
 * scores the step from a segment's parent to its node, while `applyPenalty` scores a step from the
 * segment's node to a new node and spreads the weight over all incident edges. Both return nothing
 * unless the configured weight is positive.
 */
package app.layout.penalty;

import java.util.Arrays;
import java.util.List;

/** Penalizes paths that come closer to group nodes than the minimal group node to edge distance. */
class GroupEdgePenalty extends PenaltyBase {
   /**
    * Source and target of the current edge, set in `prepare`; `hasGroupNodeNear` ignores the
    * source, and `spansGroupEdge` uses both to exempt some vertical steps.
    */
   private app.graph.Vertex firstNode;
   private app.graph.Vertex secondNode;
   /**
    * Bounds of the step's inner and outer nodes, tested against grown vertex bounds in
    * `boundsOverlap`.
    */
   private app.geom.Rect innerBox;
   private app.geom.Rect outerBox;
   /**
    * Set only in `initialize`, so `initialize` must run before `prepare` or any scoring call,
    * otherwise the helper methods dereference null.
    */
   private app.layout.grouping.NodeSet nodeSet;
   /**
    * Weight from the settings; `enabled` is true only for a value above zero, so zero or negative
    * weights make both scoring methods return early.
    */
   private double penalty;
   private boolean enabled;

   @Override
   protected void resetState() {
      // `penalty` and `enabled` are not cleared here; the next `prepare` overwrites them.
      super.resetState();
      firstNode = null;
      secondNode = null;
      innerBox = null;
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
      // Must run for each step before scoring, since every scoring path reads these fields.
      firstNode = step.getEdge().getSource();
      secondNode = step.getEdge().getTarget();
      innerBox = step.getInnerNode().getBounds();
      outerBox = step.getOuterNode().getBounds();
      penalty = step.getGraph().getSettings().getGroupEdgeWeight();
      enabled = penalty > 0;
   }

   @Override
   protected double penaltyFor(PathSegment nodeParent) {
      if (!enabled) return 0;
      double result = 0.0;
      // A root segment has no parent step, so it scores 0.
      if (nodeParent.getParent() != null) {
         NodeInfo nodeInfo = nodeParent.getNode();
         NodeInfo parentInfo = nodeParent.getParent().getNode();
         boolean nodeInGroup = hasGroupNodeNear(nodeInfo);
         boolean parentInGroup = hasGroupNodeNear(parentInfo);
         // The weight is added once even if both ends qualify: with weight 5 the result is 5, not
         // 10.
         if (nodeInGroup || parentInGroup) {
            result += penalty;
         }
      }
      return result;
   }

   @Override
   void applyPenalty(PathSegment nodeParent, NodeInfo node, EdgeRef[] incidentEdges,
                     BendPoint[] bendPoints, double[] incidentPenalty, double[] bendPenalty) {
      if (!enabled) {
         recordPenalty("punish minimal group node to edge distance", 0, false);
         return;
      }
      double result = 0.0;
      if (spansGroupEdge(nodeParent, node)) {
         result = penalty;
      }
      // With a zero result the array is left untouched; otherwise every incident edge gets the
      // same value.
      if (result > 0.0) Arrays.fill(incidentPenalty, result);
      // Recorded even when the result is 0, so each call leaves one record.
      recordPenalty("punish minimal group node to edge distance", result, false);
   }

   /**
    * Scans the child list and stops at the first node-set member that is not the edge source; an
    * empty list gives false.
    */
   private boolean hasGroupNodeNear(NodeInfo start) {
      List candidates = getChildNodes(start);
      for (app.graph.Vertex candidate : (List<app.graph.Vertex>) candidates) {
         boolean inNodeSet = nodeSet.contains(candidate);
         if (inNodeSet && candidate != firstNode) return true;
      }
      return false;
   }

   /**
    * Runs two checks in order. Exit: a node-set child of the new node that the parent neither has
    * as a child nor as a neighbour, and whose grown bounds miss the outer box. Enter: a node-set
    * child of the parent absent from the new node's children and neighbours, which counts only if
    * it touches the outer box.
    */
   private boolean spansGroupEdge(PathSegment nodeParent, NodeInfo node) {
      NodeInfo parent = nodeParent.getNode();
      List parentAdjacency = getAdjacentNodes(parent);
      List startChildren = getChildNodes(parent);
      List nodeChildren = getChildNodes(node);

      app.graph.Vertex groupExit = findNodeOutside(startChildren, nodeChildren, parentAdjacency);
      if (groupExit != null && !intersectsOuterBox(groupExit)) return true;

      List nodeAdjacency = getAdjacentNodes(node);
      app.graph.Vertex groupEnter = findNodeInside(startChildren, nodeChildren, nodeAdjacency);
      if (groupEnter != null) {
         boolean toInner = intersectsInnerBox(groupEnter);
         boolean toOuter = intersectsOuterBox(groupEnter);
         boolean isVertical = !nodeParent.isHorizontal();

         boolean allowedToOuter = true;
         // On a vertical step, an entering vertex that is the edge source is never penalized by
         // the enter check.
         if (isVertical && groupEnter == firstNode) allowedToOuter = false;

         boolean allowedToInner = true;
         // On a vertical step, the edge target is exempt only when it also touches the inner box.
         if (isVertical && toInner && groupEnter == secondNode) allowedToInner = false;

         if (toOuter && allowedToOuter && allowedToInner) return true;
      }

      return false;
   }

   private boolean intersectsOuterBox(app.graph.Vertex node) {
      return boundsOverlap(outerBox, node);
   }

   private boolean intersectsInnerBox(app.graph.Vertex node) {
      return boundsOverlap(innerBox, node);
   }

   /** Grows the node bounds by the spacing and the node margins and tests them against the given rectangle. */
   private boolean boundsOverlap(app.geom.Rect rect, app.graph.Vertex node) {
      // Example: bounds (10,10,20,20), spacing 5 and margins 1 on every side grow to (4,4,32,32)
      // before the intersection test.
      double spacing = getContext().getSettings().getSpacing();
      app.geom.Rect nodeBounds = getContext().getGraph().nodeBounds(node);
      app.layout.Margins margins = app.layout.Margins.of(getContext().getGraph(), node);
      double x = nodeBounds.getX() - spacing - margins.left;
      double y = nodeBounds.getY() - spacing - margins.top;
      double w = nodeBounds.getWidth() + 2.0 * spacing + margins.left + margins.right;
      double h = nodeBounds.getHeight() + 2.0 * spacing + margins.top + margins.bottom;
      app.geom.Rect grownBounds = new app.geom.Rect(x, y, w, h);
      return grownBounds.intersects(rect);
   }

   /**
    * Returns the first match in the order of nodeChildren, or null when none is in the node set outside
    * both other lists.
    */
   private app.graph.Vertex findNodeOutside(List startChildren, List nodeChildren, List parentAdjacency) {
      for (app.graph.Vertex vertex : (List<app.graph.Vertex>) nodeChildren) {
         // A match must be in the node set and must appear in neither of the other two lists.
         if (!nodeSet.contains(vertex) || startChildren.contains(vertex) || parentAdjacency.contains(vertex)) continue;
         return vertex;
      }
      return null;
   }

   private app.graph.Vertex findNodeInside(List startChildren, List nodeChildren, List nodeAdjacency) {
      // Mirror of `findNodeOutside`: scans the parent's children and excludes the new node's
      // children and neighbours.
      for (app.graph.Vertex vertex : (List<app.graph.Vertex>) startChildren) {
         if (!nodeSet.contains(vertex) || nodeChildren.contains(vertex) || nodeAdjacency.contains(vertex)) continue;
         return vertex;
      }
      return null;

   }

   /**
    * Both accessors return the raw list stored under the key; the loops cast it to `Vertex`
    * elements without checking.
    */
   private List getChildNodes(NodeInfo node) {
      return (List) node.get(NodeListKeys.CHILDREN);
   }

   private List getAdjacentNodes(NodeInfo node) {
      return (List) node.get(NodeListKeys.ADJACENT);
   }
}
