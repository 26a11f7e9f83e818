package app.layout.force;

/**
 * A condition with a weight, both evaluated against the current context of the layout algorithm.
 */
public interface LayoutCondition
{
  /**
   * Returns the weight of the condition.
   *
   * @param context the current context of the layout algorithm.
   * @return the weight of the condition for the current context.
   * @see #isApplicable(IterationContext)
   */
  double getWeight(IterationContext context);

  /**
   * Returns whether or not the condition is applicable in the current context.
   *
   * @param context the current context of the layout algorithm.
   * @return whether the condition applies to the current {@link IterationContext}.
   * @see #getWeight(IterationContext)
   */
  boolean isApplicable(IterationContext context);
}
