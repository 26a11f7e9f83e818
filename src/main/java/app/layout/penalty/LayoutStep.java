package app.layout.penalty;

import app.graph.Edge;

/**
 * One edge to route: the edge, and the cells around its two ends; the outer node covers the
 * region the path leaves from, the inner node the region it must reach.
 */
class LayoutStep {
   private final LayoutContext graph;
   private final Edge edge;
   private final NodeInfo innerNode;
   private final NodeInfo outerNode;

   LayoutStep(LayoutContext graph, Edge edge, NodeInfo innerNode, NodeInfo outerNode) {
      this.graph = graph;
      this.edge = edge;
      this.innerNode = innerNode;
      this.outerNode = outerNode;
   }

   LayoutContext getGraph() { return graph; }

   Edge getEdge() { return edge; }

   NodeInfo getInnerNode() { return innerNode; }

   NodeInfo getOuterNode() { return outerNode; }

   /** Tests whether the cell lies within the inner node. */
   boolean isInner(NodeInfo node) { return innerNode.getBounds().contains(node.getBounds()); }

   /** Tests whether the cell lies within the outer node. */
   boolean isOuter(NodeInfo node) { return outerNode.getBounds().contains(node.getBounds()); }
}
