package app.layout.force;

/**
 * A listener of the force {@link LayoutContext} that clears the grouping it holds.
 */
final class PostStepListener extends ResultClearListener
{
  PostStepListener(LayoutContext context)
  {
    super(context);
  }
}
