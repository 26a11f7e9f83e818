package app.layout.force;

/**
 * What a force sees of the iteration it runs in.
 */
public interface IterationContext
{
  LayoutState getState();

  /**
   * Returns the number of iterations done so far.
   */
  int getIteration();

  /**
   * Returns the {@link Timer} started with the run.
   */
  Object getTimer();
}
