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
}
