package app.layout;

import app.graph.Vertex;

/**
 * Helpers for the view of a layout graph.
 */
public final class ViewUtil
{
  private ViewUtil()
  {
  }

  /**
   * Moves the boxes of the given vertices of the graph by dx and dy.
   */
  public static void translate(LayoutGraph graph, Iterable<Vertex> nodes, double dx, double dy)
  {
    for (Vertex v : nodes)
    {
      Dimension2 box = graph.getSize(v);
      box.setLocation(box.x() + dx, box.y() + dy);
    }
  }
}
