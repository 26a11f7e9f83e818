package app.table;

import a.data.GraphData;
import app.graph.Edge;
import a.graph.Graph;

final class ChildNodeHandler extends BaseNodeHandler {
   private final GraphController outer;

   ChildNodeHandler(GraphController outer, Graph graph, Edge edge) {
      super(graph, edge);
      this.outer = outer;
   }

   ChildNodeHandler(GraphController outer, Graph graph) {
      super(graph);
      this.outer = outer;
   }

   public NodeView createChild(Graph graph) {
      // The child shares this handler's controller.
      ChildNodeHandler child = new ChildNodeHandler(this.outer, graph);
      this.attachNode(graph, child);
      return child;
   }

   public void removeChild(Graph graph) {
      // A null child makes attach receive a null view.
      this.attachNode(graph, (ChildNodeHandler)null);
   }

   private void attachNode(Graph graph, ChildNodeHandler child) {
      // Data and model are fetched from the controller on every call, so each attach uses that
      // graph's current state.
      GraphData graphData = GraphController.graphDataFor(this.outer, graph);
      NodeModel model = GraphController.nodeModelFor(this.outer, graph);
      NodeAttacher attacher = new NodeAttacher(this.outer, graphData, model);
      attacher.attach(this.state, this.view.getOwner(), graph, child != null ? child.view : null);
   }
}
