package app.graph;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of vertices, kept as linked {@link ListEntry} entries in the order they were added.
 */
public class Graph extends AbstractCollection<Vertex>
{
  private ListEntry first;
  private ListEntry last;
  private int size;

  public Graph()
  {
  }

  /**
   * Creates a list of the vertices the cursor has yet to visit.
   */
  public Graph(NodeCursor nodes)
  {
    for (; nodes.ok(); nodes.next())
    {
      add(nodes.node());
    }
  }

  @Override
  public boolean add(Vertex v)
  {
    ListEntry e = new ListEntry(v);
    if (last == null) first = e; else last.next = e;
    last = e;
    size++;
    return true;
  }

  public ListEntry firstEntry()
  {
    return first;
  }

  public ListEntry entries()
  {
    return first;
  }

  public NodeIterator nodes()
  {
    return new NodeIterator(this);
  }

  @Override
  public int size()
  {
    return size;
  }

  @Override
  public Iterator<Vertex> iterator()
  {
    return new Iterator<Vertex>()
    {
      private ListEntry e = first;

      public boolean hasNext()
      {
        return e != null;
      }

      public Vertex next()
      {
        if (e == null) throw new NoSuchElementException();
        Vertex v = (Vertex) e.getValue();
        e = e.next;
        return v;
      }
    };
  }

  /**
   * Returns the vertices of this list as the graph a view moves.
   */
  public Graph getGraph2D()
  {
    return this;
  }
}
