package app.table;

import a.data.GraphData;
import a.graph.Graph;
import java.util.Set;

/**
 * Attaches a view to a graph of a controller's hierarchy, or detaches it (null view), through the
 * data and model the controller keeps for that graph.
 */
final class NodeAttacher
{
  private final GraphData data;
  private final NodeModel model;

  NodeAttacher(GraphController controller, GraphData data, NodeModel model)
  {
    this.data = data;
    this.model = model;
  }

  /**
   * Records the view of the graph and its owner in the controller's model and data, and the graph
   * among the children of the attaching handler.
   */
  void attach(Set<Graph> children, Graph owner, Graph graph, NodeView view)
  {
    model.view = view;
    data.setOwner(view == null ? null : owner);
    if (view == null)
    {
      children.remove(graph);
    }
    else
    {
      children.add(graph);
    }
  }
}
