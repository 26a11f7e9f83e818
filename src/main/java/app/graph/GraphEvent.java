package app.graph;

/**
 * A change of a graph: its source, a type code and the element or value concerned.
 */
public class GraphEvent
{
  private final Object source;
  private final int type;
  private final Object data;

  public GraphEvent(Object source, int type, Object data)
  {
    this.source = source;
    this.type = type;
    this.data = data;
  }

  public Object getSource()
  {
    return source;
  }

  public int getType()
  {
    return type;
  }

  public Object getData()
  {
    return data;
  }
}
