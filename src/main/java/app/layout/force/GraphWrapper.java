package app.layout.force;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.GraphView;
import app.table.PackedLong;

/**
 * Accesses a layout graph generically.
 */
public class GraphWrapper extends GraphAccessor
{
  /**
   * Key from which the masks of the lookup methods are derived.
   */
  private static final long keyMask = PackedLong.intern(8104263286666868580L, 3988102474943205676L, null).mix(204512885190338L);

  /**
   * Sets the current layout context of the graph.
   *
   * @param layout the current layout context of the graph.
   */
  public GraphWrapper(LayoutConfiguration layout)
  {
    this.layout = layout;
  }

  /**
   * Gets the graph of the layout.
   *
   * @return the graph of the layout.
   */
  public GraphView getGraph()
  {
    LayoutState state = layout.getState();

    // With no layout state there is no graph, so null is returned.
    if (state == null)
    {
    }
    else
    {
      try
      {
        return (GraphView) state.getGraph();
      }
      catch (NullPointerException e)
      {
        throw e;
      }
    }
    try
    {
      return null;
    }
    catch (NullPointerException e)
    {
      throw e;
    }
  }

  /**
   * Finds a node in a layout graph.
   *
   * @param node the node we need to retrieve.
   * @return the node matching the node or null if it does not exist.
   */
  public Vertex findNode(Object node)
  {
    long mask = keyMask ^ 0x13874b3f328eL;

    // A null node is rejected with a NullPointerException before any lookup.
    if (node == null)
    {
      throw new NullPointerException("Node must not be null");
    }
    GraphView graph = getGraph();

    // Without a graph every lookup yields null.
    if (graph == null)
    {
      return null;
    }
    return graph.getNode(node);
  }

  /**
   * Finds a edge in a layout graph.
   *
   * @param edge the edge we need to retrieve.
   * @return the edge matching the edge or null if it does not exist.
   */
  public Edge findEdge(Object edge)
  {
    long mask = keyMask ^ 0x559b3cd8580cL;

    // A null edge falls through to the NullPointerException below; a non-null edge is looked up in
    // the current graph, or yields null when there is none.
    if (edge == null)
    {
    }
    else
    {
      try
      {
        GraphView graph = this.getGraph();

        if (graph == null)
        {
          return null;
        }
        else
        {
          try
          {
            return graph.getEdge(edge);
          }
          catch (NullPointerException e)
          {
            throw e;
          }
        }
      }
      catch (NullPointerException e)
      {
        throw e;
      }
    }

    try
    {
      throw new NullPointerException("Edge must not be null");
    }
    catch (NullPointerException e)
    {
      throw e;
    }
  }

  /**
   * Gets the data for a node of a graph.
   *
   * @param node the node whose data to retrieve.
   * @return the data of the node, or null if the node does not occur in the layout graph.
   */
  public ForceNode getNodeLayout(Vertex node)
  {
    // findNode throws for a null node before the checks below run.
    Vertex n = findNode(node);

    try
    {
      if (n == null)
      {
        return null;
      }

      // A node not attached to any graph has no layout data.
      if (n.getGraph() == null)
      {
        return null;
      }

    }
    catch (NullPointerException e)
    {
      throw e;
    }
    LayoutState state = layout.getState();

    try
    {
      // A NullPointerException here, including one from a missing layout state, is turned into a
      // null result.
      return state.getNodeState(n);
    }
    catch (NullPointerException e)
    {
      return null;
    }
  }

  /**
   * Gets the data for an edge of a graph.
   *
   * @param edge the edge whose data to retrieve.
   * @return the data of the edge, or null if the edge does not occur in the layout graph.
   */
  public LayoutEdge getEdgeLayout(Edge edge)
  {
    Edge n = findEdge(edge);

    try
    {
      if (n == null)
      {
        return null;
      }

      if (n.getGraph() == null)
      {
        return null;
      }

    }
    catch (NullPointerException e)
    {
      throw e;
    }
    LayoutState state = layout.getState();

    try
    {
      return state.getEdgeState(n);
    }
    catch (NullPointerException e)
    {
      return null;
    }
  }

  @Override
  public EdgeData getEdgeData(LayoutGraph graph, Object edge)
  {
    try
    {
      // Objects that are not Edges, or Edges of another graph, are first resolved to the matching
      // edge of the current graph.
      if (!(edge instanceof Edge) || ((Edge) edge).getGraph() != getGraph())
      {
        return graph.getEdgeData(findEdge(edge));
      }
      else
      {
        return graph.getEdgeData((Edge) edge);
      }
    }
    catch (NullPointerException e)
    {
      throw e;
    }
  }

  @Override
  public NodeData getNodeData(LayoutGraph graph, Object node)
  {
    Vertex n;

    try
    {
      // Nodes are resolved the same way as edges; a node that cannot be resolved gives null
      // instead of reaching the layout graph.
      if (!(node instanceof Vertex) || ((Vertex) node).getGraph() != getGraph())
      {
        n = findNode(node);
      }
      else
      {
        n = (Vertex) node;
      }

      if (n == null)
      {
        return null;
      }
    }
    catch (NullPointerException e)
    {
      throw e;
    }
    return graph.getNodeData(n);
  }
}
