package app.graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A list of edges (or other elements) kept as linked {@link ListEntry} entries.
 */
public class EdgeList
{
  private ListEntry first;
  private ListEntry last;
  private int size;

  public void add(Object value)
  {
    ListEntry e = new ListEntry(value);
    if (last == null) first = e; else last.next = e;
    last = e;
    size++;
  }

  public ListEntry first()
  {
    return first;
  }

  public int size()
  {
    return size;
  }

  /**
   * Iterates the edges in list order.
   */
  public EdgeIterator iterator()
  {
    List<Edge> edges = new ArrayList<>();
    for (ListEntry e = first; e != null; e = e.next)
    {
      edges.add((Edge) e.getValue());
    }
    return new EdgeIterator(edges);
  }

  /**
   * Sorts the elements with the given comparator, stably.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void sort(Comparator comparator)
  {
    Object[] values = new Object[size];
    int i = 0;
    for (ListEntry e = first; e != null; e = e.next)
    {
      values[i++] = e.getValue();
    }
    Arrays.sort(values, comparator);
    first = last = null;
    size = 0;
    for (Object v : values)
    {
      add(v);
    }
  }
}
