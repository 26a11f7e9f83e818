package app.layout.force;

/**
 * Listener that clears and resets the grouping information.
 */
class ResultClearListener implements LayoutListener {
  /**
   * Creates a new instance of ResultClearListener.
   */
  ResultClearListener(LayoutContext forceContext) {
    this.context = forceContext;
  }

  /**
   * Clears the grouping before dropping the reference. Does nothing when no grouping is set.
   */
  public void clearResult(final IterationContext ctx, final LayoutResult result) {
    if(LayoutContext.getGrouping(context) != null) {
      LayoutContext.getGrouping(context).clear();
      LayoutContext.setGrouping(context, null);
    }
  }

  private final LayoutContext context;
}
