package app.table.graph;

import app.graph.Edge;
import app.graph.Vertex;
import java.util.HashMap;
import java.util.Map;

/**
 * A grouped graph as the viewer traverses it: a vertex's parent is its group, and an edge of a
 * group may carry mapped ends, the nested vertices it really connects.
 */
public class Graph
{
  private final Map<Edge, Vertex[]> mappedEnds = new HashMap<>();

  public Vertex getParent(Vertex v)
  {
    return v.parent();
  }

  /**
   * Gives the edge the nested vertices it really connects.
   */
  public void setMappedEnds(Edge edge, Vertex source, Vertex target)
  {
    mappedEnds.put(edge, new Vertex[] {source, target});
  }

  public boolean hasMappedEnds(Edge edge)
  {
    return mappedEnds.containsKey(edge);
  }

  public Vertex getMappedSource(Edge edge)
  {
    return mappedEnds.get(edge)[0];
  }

  public Vertex getMappedTarget(Edge edge)
  {
    return mappedEnds.get(edge)[1];
  }
}
