package app.layout;

import app.geom.Point;
import app.geom.PortPoint;
import app.geom.RouteSpec;
import app.graph.ConstraintMap;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeCursor;
import app.graph.NodeIterator;
import app.graph.Vertex;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph that owns its vertices and edges and holds the box of each vertex.
 */
public class LayoutGraph
{
  private final List<Vertex> vertices = new ArrayList<>();
  private final List<Edge> edges = new ArrayList<>();
  private final Map<Object, Dimension2> boxes = new HashMap<>();

  /**
   * Creates a vertex with the given box.
   */
  public Vertex createVertex(double x, double y, double width, double height)
  {
    Vertex v = new Vertex(this, vertices.size());
    vertices.add(v);
    boxes.put(v, new Dimension2(x, y, width, height));
    return v;
  }

  public Edge createEdge(Vertex source, Vertex target)
  {
    Edge e = new Edge(this, edges.size(), source, target);
    edges.add(e);
    return e;
  }

  public NodeCursor nodes()
  {
    return new NodeCursor(vertices);
  }

  public NodeIterator nodeIterator()
  {
    return new NodeIterator(vertices);
  }

  public EdgeIterator edgeIterator()
  {
    return new EdgeIterator(edges);
  }

  public int getNodeCount()
  {
    return vertices.size();
  }

  public int getEdgeCount()
  {
    return edges.size();
  }

  public Vertex[] nodeArray()
  {
    return vertices.toArray(new Vertex[0]);
  }

  /**
   * Returns the live box of a vertex, or null for an element that has none.
   */
  public Dimension2 getSize(Object node)
  {
    return boxes.get(node);
  }

  /**
   * Returns the smallest rectangle holding every vertex box (empty at the origin for no vertex).
   */
  public java.awt.Rectangle getViewBounds()
  {
    java.awt.geom.Rectangle2D.Double r = boxBounds(vertices);
    return r == null ? new java.awt.Rectangle() : r.getBounds();
  }

  /**
   * Returns the smallest rectangle holding the boxes of the given vertices, or null for none.
   */
  public java.awt.geom.Rectangle2D.Double boxBounds(Iterable<Vertex> nodes)
  {
    java.awt.geom.Rectangle2D.Double r = null;
    for (Vertex v : nodes)
    {
      Dimension2 b = boxes.get(v);
      java.awt.geom.Rectangle2D.Double box = new java.awt.geom.Rectangle2D.Double(b.x(), b.y(), b.width(), b.height());
      if (r == null) r = box; else r.add(box);
    }
    return r;
  }

  private final Map<Object, Margins> margins = new HashMap<>();

  public Margins getMargins(Object node)
  {
    return margins.get(node);
  }

  public void setMargins(Object node, Margins m)
  {
    margins.put(node, m);
  }

  /**
   * Returns the box of a vertex as a rectangle.
   */
  public app.geom.Rect nodeBounds(Vertex v)
  {
    Dimension2 d = getSize(v);
    return new app.geom.Rect(d.x(), d.y(), d.width(), d.height());
  }

  private final Set<Edge> hiddenEdges = new HashSet<>();
  private final Map<Edge, PortPoint> sourcePorts = new HashMap<>();
  private final Map<Edge, PortPoint> targetPorts = new HashMap<>();
  private final Map<Edge, PointList> edgePoints = new HashMap<>();
  private final Map<Object, ConstraintMap> constraintMaps = new HashMap<>();
  private final Map<Object, Object> listeners = new HashMap<>();

  public boolean isVisible(Edge e)
  {
    return !hiddenEdges.contains(e);
  }

  /**
   * Unlinks the edge from its ends' edge lists; it keeps its ports and points.
   */
  public void hideEdge(Edge e)
  {
    if (hiddenEdges.add(e)) e.unlink();
  }

  public void showEdge(Edge e)
  {
    if (hiddenEdges.remove(e)) e.link();
  }

  /**
   * Sets the source port, an offset from the center of the source's box.
   */
  public void setSourcePort(Edge e, PortPoint offset)
  {
    sourcePorts.put(e, offset);
  }

  public void setTargetPort(Edge e, PortPoint offset)
  {
    targetPorts.put(e, offset);
  }

  /**
   * Sets the source port so that the edge starts at the given point.
   */
  public void setSourcePoint(Edge e, PortPoint p)
  {
    setSourcePort(e, offset(e.getSource(), p));
  }

  public void setTargetPoint(Edge e, PortPoint p)
  {
    setTargetPort(e, offset(e.getTarget(), p));
  }

  /**
   * Returns where the edge starts: the center of the source's box moved by the source port.
   */
  public PortPoint getStartPoint(Edge e)
  {
    return point(e.getSource(), sourcePorts.get(e));
  }

  public PortPoint getEndPoint(Edge e)
  {
    return point(e.getTarget(), targetPorts.get(e));
  }

  /**
   * Returns the live list of the edge's bends.
   */
  public PointList getPoints(Edge e)
  {
    return edgePoints.computeIfAbsent(e, k -> new PointList());
  }

  /**
   * Returns the route from the start point through the bends to the end point.
   */
  public RouteSpec getRouteSpec(Edge e)
  {
    List<PortPoint> route = new ArrayList<>();
    route.add(getStartPoint(e));
    route.addAll(getPoints(e));
    route.add(getEndPoint(e));
    return new RouteSpec(route);
  }

  public ConstraintMap getConstraintMap(Object key)
  {
    return constraintMaps.get(key);
  }

  public void setConstraintMap(Object key, ConstraintMap map)
  {
    constraintMaps.put(key, map);
  }

  public void addListener(Object key, Object listener)
  {
    listeners.put(key, listener);
  }

  public void removeListener(Object key)
  {
    listeners.remove(key);
  }

  private PortPoint offset(Vertex v, PortPoint p)
  {
    Dimension2 b = getSize(v);
    return new Point(p.x - b.x() - b.width() / 2, p.y - b.y() - b.height() / 2);
  }

  private PortPoint point(Vertex v, PortPoint offset)
  {
    Dimension2 b = getSize(v);
    double dx = offset == null ? 0 : offset.x;
    double dy = offset == null ? 0 : offset.y;
    return new Point(b.x() + b.width() / 2 + dx, b.y() + b.height() / 2 + dy);
  }
}
