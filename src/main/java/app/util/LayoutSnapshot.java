package app.util;

import app.graph.Graph;
import app.graph.Vertex;
import app.layout.LayoutContext;

/**
 * Sets a selection of a layout context's nodes aside, so that work on the context leaves them
 * alone, and brings them back on {@link #restore()}.
 */
public class LayoutSnapshot
{
  private final LayoutContext context;
  private Graph selection = new Graph();

  public LayoutSnapshot(LayoutContext context)
  {
    this.context = context;
  }

  /**
   * Sets the given nodes aside.
   */
  public void select(Graph nodes)
  {
    selection = nodes;
    for (Vertex v : nodes)
    {
      context.hide(v);
    }
  }

  /**
   * Brings the nodes set aside back.
   */
  public void restore()
  {
    for (Vertex v : selection)
    {
      context.show(v);
    }
  }
}
