package app.table;

/**
 * Receives selection changes.
 */
public interface SelectionHandler
{
  void onGraph2DSelectionEvent(SelectionEvent e);
}
