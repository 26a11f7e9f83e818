package app.layout.force;

/**
 * A listener of the force {@link LayoutContext} that clears the grouping it holds.
 */
final class PreStepListener extends ResultClearListener
{
  PreStepListener(LayoutContext context)
  {
    super(context);
  }
}
