package app.layout.force;

/**
 * A listener of the force {@link LayoutContext} that clears the grouping it holds.
 */
final class StepListener extends ResultClearListener
{
  StepListener(LayoutContext context)
  {
    super(context);
  }
}
