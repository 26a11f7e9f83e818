package app.layout.view;

/**
 * One axis of a view: the visible range (start and length in graph units), its length in pixels
 * and the margins kept before and after the graph.
 */
public class ViewMetrics
{
  private final double x;
  private final double width;
  private final int pixelCount;
  private final double leftMargin;
  private final double rightMargin;

  public ViewMetrics(double x, double width, int pixelCount, double leftMargin, double rightMargin)
  {
    this.x = x;
    this.width = width;
    this.pixelCount = pixelCount;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
  }

  public double getX()
  {
    return x;
  }

  public double getWidth()
  {
    return width;
  }

  public int getPixelCount()
  {
    return pixelCount;
  }

  public double getLeftMargin()
  {
    return leftMargin;
  }

  public double getRightMargin()
  {
    return rightMargin;
  }
}
