/*
 * A rectangle whose corner can move while its size stays fixed: x and y have setters, but width
 * and height are final.
 */
package app.layout.geometry;

/**
 * A mutable rectangle: its upper left corner and its size.
 */
public class Rect
{
  private double x;
  private double y;
  private final double width;
  private final double height;

  public Rect(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public double getWidth()
  {
    return width;
  }

  public double getHeight()
  {
    return height;
  }

  /**
   * Returns the area.
   */
  public double getSize()
  {
    // A 30 by 20 rectangle gives 600.
    return width * height;
  }

  public void setX(double x)
  {
    this.x = x;
  }

  public void setY(double y)
  {
    this.y = y;
  }
}
