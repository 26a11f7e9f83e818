package app.layout.force;

/**
 * The configuration of a layout run: whether it runs in parallel, and the state of the run in
 * progress (null when none runs).
 */
public class LayoutConfiguration
{
  private boolean parallel;
  private LayoutState state;

  public boolean isParallel()
  {
    return parallel;
  }

  public void setParallel(boolean parallel)
  {
    this.parallel = parallel;
  }

  public LayoutState getState()
  {
    return state;
  }

  public void setState(LayoutState state)
  {
    this.state = state;
  }

  private final java.util.Map<Object, Boolean> options = new java.util.LinkedHashMap<>();
  private boolean visible = true;

  /**
   * Returns the registered options in their order, each with whether it is shown.
   */
  public java.util.Map<Object, Boolean> getOptions()
  {
    return options;
  }

  /**
   * Sets whether the options registered from now on are shown.
   */
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public void addOption(Object option)
  {
    options.put(option, visible);
  }

  public void addToggle(Object option)
  {
    addOption(option);
  }

  public void addSwitch(Object option)
  {
    addOption(option);
  }

  public void addSlider(Object option)
  {
    addOption(option);
  }

  void addRange(RangeOption option)
  {
    addOption(option);
  }
}
