package app.graph;

import java.util.Iterator;

/**
 * Iterates vertices: {@code hasNext()} tells whether it is on a vertex, {@code next()} returns that
 * vertex without moving, and {@code advance()} moves on.
 */
public class NodeIterator
{
  private final Iterator<Vertex> it;
  private Vertex current;

  public NodeIterator(Iterable<Vertex> vertices)
  {
    it = vertices.iterator();
    advance();
  }

  public boolean hasNext()
  {
    return current != null;
  }

  public Vertex next()
  {
    return current;
  }

  public void advance()
  {
    current = it.hasNext() ? it.next() : null;
  }

  public void moveNext()
  {
    advance();
  }
}
