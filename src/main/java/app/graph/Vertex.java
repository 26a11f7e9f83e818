package app.graph;

import app.layout.LayoutGraph;

/**
 * A vertex of a graph: its in- and out-edges, the graph that owns it, an index and a parent.
 */
public class Vertex
{
  private final LayoutGraph graph;
  private final int index;
  private Vertex parent;
  Edge firstOut;
  Edge lastOut;
  Edge firstIn;
  Edge lastIn;

  /**
   * Creates a vertex owned by the given graph.
   *
   * @param graph the owning graph, or null for a free vertex.
   * @param index the index of the vertex in its graph.
   */
  public Vertex(LayoutGraph graph, int index)
  {
    this.graph = graph;
    this.index = index;
  }

  public LayoutGraph getGraph()
  {
    return graph;
  }

  public int getIndex()
  {
    return index;
  }

  public int index()
  {
    return index;
  }

  public Vertex parent()
  {
    return parent;
  }

  public void setParent(Vertex parent)
  {
    this.parent = parent;
  }

  public Edge firstOutEdge()
  {
    return firstOut;
  }

  public Edge firstInEdge()
  {
    return firstIn;
  }

  /**
   * Returns the first out-edge, else the first in-edge, else null.
   */
  public Edge firstEdge()
  {
    return firstOut != null ? firstOut : firstIn;
  }

  public EdgeIterator outEdges()
  {
    return new EdgeIterator(firstOut, null);
  }

  public EdgeIterator inEdges()
  {
    return new EdgeIterator(null, firstIn);
  }

  /**
   * Iterates the out-edges, then the in-edges; a self loop comes twice.
   */
  public EdgeIterator edges()
  {
    return new EdgeIterator(firstOut, firstIn);
  }

  public int outDegree()
  {
    return outEdges().count();
  }

  public int inDegree()
  {
    return inEdges().count();
  }

  public int degree()
  {
    return outDegree() + inDegree();
  }
}
