package app.layout.force;

/**
 * The data of a node of a network: whether it is selected.
 */
class NetworkNodeData
{
  private boolean selected;

  boolean isSelected()
  {
    return selected;
  }

  void setSelected(boolean selected)
  {
    this.selected = selected;
  }
}
