package app.layout.force;

import app.graph.Edge;
import app.graph.Vertex;

/**
 * Accesses a layout graph generically.
 */
public class OrganicGraphAccessor extends GraphAccessor
{
  /**
   * Finds a node in a layout graph.
   *
   * @param layout the layout graph to get the node from.
   * @param node   the node who's data to get.
   * @return the node's data.
   */
  public NodeData getNodeData(LayoutGraph layout, Object node)
  {
    // The node must be a Vertex; any other object makes the cast throw ClassCastException.
    return layout.getNodeData((Vertex) node);
  }

  /**
   * Finds an edge in a layout graph.
   *
   * @param layout the layout graph to get the edge from.
   * @param edge   the edge who's data to get.
   * @return the edge's data.
   */
  public EdgeData getEdgeData(LayoutGraph layout, Object edge)
  {
    // The edge must be an Edge, or the cast throws ClassCastException.
    return layout.getEdgeData((Edge) edge);
  }
}
