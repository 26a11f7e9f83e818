package app.table;

import a.data.GraphData;
import a.graph.Element;
import a.graph.Graph;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Controls the views of a graph and of the graphs nested in it: it makes the root's handler, and
 * keeps the data and model of each graph.
 */
final class GraphController
{
  private final Graph root;
  private final Map<Graph, GraphData> data = new HashMap<>();
  private final Map<Graph, NodeModel> models = new HashMap<>();
  private final ChildNodeHandler handler;

  GraphController(Graph root)
  {
    this.root = root;
    handler = new ChildNodeHandler(this, root);
  }

  /**
   * Returns the handler of the root graph.
   */
  ChildNodeHandler getHandler()
  {
    return handler;
  }

  /**
   * Iterates the graphs among the root's elements.
   */
  Iterator childGraphs()
  {
    return new ConvertingIterator(this)
    {
      Object convert(Element element)
      {
        return element instanceof Graph ? element : null;
      }
    };
  }

  static Iterable elementsOf(GraphController controller)
  {
    return controller.root.elements();
  }

  static GraphData graphDataFor(GraphController controller, Graph graph)
  {
    return controller.data.computeIfAbsent(graph, g -> new GraphData());
  }

  static NodeModel nodeModelFor(GraphController controller, Graph graph)
  {
    return controller.models.computeIfAbsent(graph, g -> new NodeModel());
  }
}
