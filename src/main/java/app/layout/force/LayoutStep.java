package app.layout.force;

/**
 * A step of a layout run that works on the whole graph.
 */
public interface LayoutStep
{
  void apply(StepContext context, LayoutGraph layout);
}
