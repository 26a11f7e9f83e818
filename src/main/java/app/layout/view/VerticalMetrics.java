/*
 * Gives a vertical axis its own names over ViewMetrics' horizontal fields: y, height, top and
 * bottom margin are read as x, width, left and right margin.
 */
package app.layout.view;

/**
 * The vertical axis of a view, named top to bottom.
 */
public class VerticalMetrics extends ViewMetrics
{
  public VerticalMetrics(double y, double height, int pixelCount, double topMargin, double bottomMargin)
  {
    super(y, height, pixelCount, topMargin, bottomMargin);
  }

  public double getY()
  {
    return getX();
  }

  public double getHeight()
  {
    return getWidth();
  }

  public double getTopMargin()
  {
    return getLeftMargin();
  }

  public double getBottomMargin()
  {
    return getRightMargin();
  }
}
