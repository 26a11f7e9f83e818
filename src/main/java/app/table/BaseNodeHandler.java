package app.table;

import a.graph.Graph;
import app.graph.Edge;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles one graph of a controller's hierarchy, and is the view of it.
 */
class BaseNodeHandler implements NodeView
{
  final Graph graph;
  /** The edge the handler was made for, or null. */
  final Edge edge;
  /** The child graphs attached below this handler. */
  final Set<Graph> state = new HashSet<>();
  /** The view this handler gives of its graph. */
  final NodeView view = this;

  BaseNodeHandler(Graph graph, Edge edge)
  {
    this.graph = graph;
    this.edge = edge;
  }

  BaseNodeHandler(Graph graph)
  {
    this(graph, null);
  }

  public Graph getOwner()
  {
    return graph;
  }
}
