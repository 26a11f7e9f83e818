/*
 * Each handler wraps a graph node and creates or removes child nodes for other graphs through one
 * shared GraphController. Both paths run through attachNode, which builds a fresh NodeAttacher
 * from the controller's data and model for the target graph.
 */
package app.table;

import a.data.GraphData;
import app.graph.Edge;
import a.graph.Graph;

final class ChildNodeHandler extends BaseNodeHandler {
   private final GraphController controller;

   ChildNodeHandler(GraphController controller, Graph graph, Edge edge) {
      super(graph, edge);
      this.controller = controller;
   }

   ChildNodeHandler(GraphController controller, Graph graph) {
      super(graph);
      this.controller = controller;
   }

   public NodeView createChild(Graph graph) {
      ChildNodeHandler child = new ChildNodeHandler(this.controller, graph);
      // The new child shares this handler's controller, and its view is what gets attached under
      // this handler's owner.
      this.attachNode(graph, child);
      return child;
   }

   public void removeChild(Graph graph) {
      // Passing null makes attachNode hand the attacher a null view, which this class uses as the
      // removal case.
      this.attachNode(graph, null);
   }

   private void attachNode(Graph graph, ChildNodeHandler child) {
      GraphData graphData = GraphController.graphDataFor(this.controller, graph);
      NodeModel model = GraphController.nodeModelFor(this.controller, graph);
      NodeAttacher attacher = new NodeAttacher(this.controller, graphData, model);
      attacher.attach(this.state, this.view.getOwner(), graph, child != null ? child.view : null);
   }
}
