package app.graph;

import java.util.Iterator;

/**
 * A cursor over vertices: {@code ok()} tells whether it is on a vertex, {@code node()} returns it,
 * and {@code next()} moves on.
 */
public class NodeCursor
{
  private final Iterator<Vertex> it;
  private Vertex current;

  public NodeCursor(Iterable<Vertex> vertices)
  {
    it = vertices.iterator();
    next();
  }

  public boolean ok()
  {
    return current != null;
  }

  public Vertex node()
  {
    return current;
  }

  public void next()
  {
    current = it.hasNext() ? it.next() : null;
  }
}
