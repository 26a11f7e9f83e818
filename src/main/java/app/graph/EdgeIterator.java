package app.graph;

/**
 * Iterates edges: {@code hasNext()} tells whether it is on an edge, {@code next()} returns that edge
 * without moving, and {@code advance()} moves on.
 */
public class EdgeIterator
{
  private Edge current;
  private boolean inPart;
  private Edge firstIn;
  private final java.util.Iterator<Edge> iterator;

  /**
   * Walks the out-edge chain from {@code firstOut}, then the in-edge chain from {@code firstIn}.
   */
  EdgeIterator(Edge firstOut, Edge firstIn)
  {
    this.iterator = null;
    this.firstIn = firstIn;
    current = firstOut;
    if (current == null)
    {
      current = firstIn;
      inPart = true;
    }
  }

  /**
   * Walks the edges of a collection in its order.
   */
  public EdgeIterator(Iterable<Edge> edges)
  {
    this.iterator = edges.iterator();
    current = iterator.hasNext() ? iterator.next() : null;
  }

  public boolean hasNext()
  {
    return current != null;
  }

  public Edge next()
  {
    return current;
  }

  public void advance()
  {
    if (current == null)
    {
      return;
    }
    if (iterator != null)
    {
      current = iterator.hasNext() ? iterator.next() : null;
    }
    else if (inPart)
    {
      current = current.nextIn;
    }
    else
    {
      current = current.nextOut;
      if (current == null)
      {
        current = firstIn;
        inPart = true;
      }
    }
  }

  public void moveNext()
  {
    advance();
  }

  public boolean ok()
  {
    return hasNext();
  }

  public boolean hasCurrent()
  {
    return hasNext();
  }

  public Edge edge()
  {
    return current;
  }

  public Edge current()
  {
    return current;
  }

  /**
   * Counts the remaining edges, moving to the end.
   */
  int count()
  {
    int n = 0;
    for (; hasNext(); advance())
    {
      n++;
    }
    return n;
  }
}
