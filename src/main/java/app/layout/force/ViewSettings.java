/*
 * Pairs a horizontal and a vertical metrics object, both fixed at construction and returned
 * unchanged by the two getters.
 */
package app.layout.force;

import app.layout.view.VerticalMetrics;
import app.layout.view.ViewMetrics;

/**
 * The metrics of a view along its two axes.
 */
class ViewSettings
{
  private final ViewMetrics horizontal;
  /**
   * The vertical axis has its own metrics type, separate from ViewMetrics.
   */
  private final VerticalMetrics vertical;

  ViewSettings(ViewMetrics horizontal, VerticalMetrics vertical)
  {
    this.horizontal = horizontal;
    this.vertical = vertical;
  }

  ViewMetrics getHorizontal()
  {
    return horizontal;
  }

  VerticalMetrics getVertical()
  {
    return vertical;
  }
}
