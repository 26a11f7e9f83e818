package app.layout;

import app.graph.Vertex;

/**
 * The free space kept around a vertex on each side.
 */
public class Margins
{
  public static final Margins NONE = new Margins(0, 0, 0, 0);

  public final double top;
  public final double left;
  public final double bottom;
  public final double right;

  public Margins(double top, double left, double bottom, double right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  /**
   * Returns the margins set for the vertex in the graph, or no margins.
   */
  public static Margins of(LayoutGraph graph, Vertex v)
  {
    Margins m = graph.getMargins(v);
    return m == null ? NONE : m;
  }

  public static Margins of(LayoutContext context, Vertex v)
  {
    return of(context.getGraph(), v);
  }
}
