package app.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeCursor;
import app.graph.NodeIterator;
import app.graph.Vertex;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

  // issue 4: force accessors
  /**
   * Returns the smallest rectangle holding every vertex box (empty at the origin for no vertex).
   */
  public java.awt.Rectangle getViewBounds()
  {
    java.awt.geom.Rectangle2D.Double r = null;
    for (Vertex v : vertices)
    {
      Dimension2 b = boxes.get(v);
      java.awt.geom.Rectangle2D.Double box = new java.awt.geom.Rectangle2D.Double(b.x(), b.y(), b.width(), b.height());
      if (r == null) r = box; else r.add(box);
    }
    return r == null ? new java.awt.Rectangle() : r.getBounds();
  }

  // issue 5: nested layout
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
}
