package app.table;

/**
 * A change of the selection in a layer.
 */
public class SelectionEvent
{
  private final Layer layer;

  public SelectionEvent(Layer layer)
  {
    this.layer = layer;
  }

  public Layer getLayer()
  {
    return layer;
  }
}
