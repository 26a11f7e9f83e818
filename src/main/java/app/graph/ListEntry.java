package app.graph;

/**
 * An entry of a linked list of values.
 */
public class ListEntry
{
  private final Object value;
  ListEntry next;

  public ListEntry(Object value)
  {
    this.value = value;
  }

  public Object getValue()
  {
    return value;
  }

  public ListEntry next()
  {
    return next;
  }

  public ListEntry nextEntry()
  {
    return next;
  }

  public ListEntry getNext()
  {
    return next;
  }
}
