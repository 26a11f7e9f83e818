package app.layout.force;

/**
 * Told when the result of a layout run is to be cleared.
 */
interface LayoutListener
{
  void clearResult(IterationContext context, LayoutResult result);
}
