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

  // issue 5: nested layout
  private final java.util.Map<LayoutKey, app.graph.ConstraintMap> constraints =
    new java.util.EnumMap<>(LayoutKey.class);
  private final java.util.Map<Vertex, app.geom.Point> offsets = new java.util.HashMap<>();

  public app.graph.ConstraintMap getConstraints(LayoutKey key)
  {
    return constraints.get(key);
  }

  public void setConstraints(LayoutKey key, app.graph.ConstraintMap map)
  {
    constraints.put(key, map);
  }

  /**
   * Moves the box of the vertex to the given upper left corner.
   */
  public void setLocation(Vertex v, double x, double y)
  {
    graph.getSize(v).setLocation(x, y);
  }

  public void setOffsetTo(Vertex v, double dx, double dy)
  {
    offsets.put(v, new app.geom.Point(dx, dy));
  }

  /**
   * Returns the offset set for the vertex, or zero.
   */
  public app.geom.Point getOffset(Vertex v)
  {
    return offsets.getOrDefault(v, app.geom.Point.ZERO);
  }
}
