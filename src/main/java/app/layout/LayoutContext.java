package app.layout;

import app.graph.NodeIterator;
import app.graph.Vertex;

/**
 * The context of a layout run over a {@link LayoutGraph}.
 */
public class LayoutContext
{
  private final LayoutGraph graph;

  public LayoutContext(LayoutGraph graph)
  {
    this.graph = graph;
  }

  public LayoutGraph getGraph()
  {
    return graph;
  }

  public NodeIterator nodeIterator()
  {
    return graph.nodeIterator();
  }

  public int nodeCount()
  {
    return graph.getNodeCount();
  }

  public Vertex[] nodeArray()
  {
    return graph.nodeArray();
  }

  public Dimension2 getSize(Vertex v)
  {
    return graph.getSize(v);
  }

  public double getWidth(Vertex v)
  {
    return graph.getSize(v).width();
  }

  public double getHeight(Vertex v)
  {
    return graph.getSize(v).height();
  }
}
