package app.layout;

import app.graph.Edge;
import app.graph.Vertex;
import java.util.HashMap;
import java.util.Map;

/**
 * A layout graph that stands for other objects: each element may be created for an original
 * object, and is found again by that object.
 */
public class GraphView extends LayoutGraph
{
  private final Map<Object, Vertex> nodes = new HashMap<>();
  private final Map<Object, Edge> edges = new HashMap<>();

  public Vertex createVertex(Object original, double x, double y, double width, double height)
  {
    Vertex v = createVertex(x, y, width, height);
    nodes.put(original, v);
    return v;
  }

  public Edge createEdge(Object original, Vertex source, Vertex target)
  {
    Edge e = createEdge(source, target);
    edges.put(original, e);
    return e;
  }

  /**
   * Returns this graph's vertex for an original object or for one of its own vertices, else null.
   */
  public Vertex getNode(Object node)
  {
    if (node instanceof Vertex && ((Vertex) node).getGraph() == this)
    {
      return (Vertex) node;
    }
    return nodes.get(node);
  }

  /**
   * Returns this graph's edge for an original object or for one of its own edges, else null.
   */
  public Edge getEdge(Object edge)
  {
    if (edge instanceof Edge && ((Edge) edge).getGraph() == this)
    {
      return (Edge) edge;
    }
    return edges.get(edge);
  }
}
