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
    return new NodeIterator(visibleNodes());
  }

  public int nodeCount()
  {
    return graph.getNodeCount() - hidden.size();
  }

  public Vertex[] nodeArray()
  {
    return visibleNodes().toArray(new Vertex[0]);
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

  private final java.util.Set<Vertex> hidden = new java.util.HashSet<>();

  /**
   * Sets a vertex aside: the node members above no longer give it, until it is shown again.
   */
  public void hide(Vertex v)
  {
    hidden.add(v);
  }

  public void show(Vertex v)
  {
    hidden.remove(v);
  }

  private java.util.List<Vertex> visibleNodes()
  {
    java.util.List<Vertex> nodes = new java.util.ArrayList<>(java.util.Arrays.asList(graph.nodeArray()));
    nodes.removeAll(hidden);
    return nodes;
  }
}
