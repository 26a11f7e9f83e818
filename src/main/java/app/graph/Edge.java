package app.graph;

import app.layout.LayoutGraph;

/**
 * A directed edge between two vertices, linked into its source's out-edges and its target's
 * in-edges.
 */
public class Edge
{
  private final LayoutGraph graph;
  private final int index;
  private final Vertex source;
  private final Vertex target;
  Edge prevOut;
  Edge nextOut;
  Edge prevIn;
  Edge nextIn;

  /**
   * Creates an edge and links it at the end of its source's out-edges and its target's in-edges.
   */
  public Edge(LayoutGraph graph, int index, Vertex source, Vertex target)
  {
    this.graph = graph;
    this.index = index;
    this.source = source;
    this.target = target;
    link();
  }

  /**
   * Links this edge into its ends' edge lists again (after {@link #unlink()}).
   */
  public void link()
  {
    prevOut = source.lastOut;
    nextOut = null;
    if (prevOut == null) source.firstOut = this; else prevOut.nextOut = this;
    source.lastOut = this;
    prevIn = target.lastIn;
    nextIn = null;
    if (prevIn == null) target.firstIn = this; else prevIn.nextIn = this;
    target.lastIn = this;
  }

  /**
   * Removes this edge from its ends' edge lists.
   */
  public void unlink()
  {
    if (prevOut == null) source.firstOut = nextOut; else prevOut.nextOut = nextOut;
    if (nextOut == null) source.lastOut = prevOut; else nextOut.prevOut = prevOut;
    if (prevIn == null) target.firstIn = nextIn; else prevIn.nextIn = nextIn;
    if (nextIn == null) target.lastIn = prevIn; else nextIn.prevIn = prevIn;
    prevOut = nextOut = prevIn = nextIn = null;
  }

  public LayoutGraph getGraph()
  {
    return graph;
  }

  public int getIndex()
  {
    return index;
  }

  public Vertex source()
  {
    return source;
  }

  public Vertex getSource()
  {
    return source;
  }

  public Vertex target()
  {
    return target;
  }

  public Vertex getTarget()
  {
    return target;
  }

  /**
   * Returns the end of this edge that is not the given vertex.
   */
  public Vertex opposite(Vertex v)
  {
    return v == source ? target : source;
  }

  public Edge nextOutEdge()
  {
    return nextOut;
  }

  public Edge nextInEdge()
  {
    return nextIn;
  }

  public boolean isSelfLoop()
  {
    return source == target;
  }

  private boolean flagged;

  /**
   * Returns the creation order of this edge.
   */
  public int getOrder()
  {
    return index;
  }

  /**
   * Returns the edge before this one among its target's in-edges, or null.
   */
  public Edge getPrevious()
  {
    return prevIn;
  }

  /**
   * Returns the edge after this one among its target's in-edges, or null.
   */
  public Edge getNext()
  {
    return nextIn;
  }

  public boolean isFlagged()
  {
    return flagged;
  }

  public void setFlagged(boolean flagged)
  {
    this.flagged = flagged;
  }
}
