/*
 * Holds a vertex's mutable box; LayoutGraph stores one per vertex and hands out that same object,
 * so setLocation and setSize here change the box that later reads see.
 */
package app.layout;

/**
 * The box of a vertex: its location (upper left corner) and its size.
 */
public class Dimension2
{
  private double x;
  private double y;
  private double width;
  private double height;

  public Dimension2(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double x()
  {
    return x;
  }

  public double y()
  {
    return y;
  }

  public double width()
  {
    return width;
  }

  public double height()
  {
    return height;
  }

  public void setLocation(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public void setSize(double width, double height)
  {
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

  /**
   * Moves the upper left corner, just as setLocation does; the size stays as it was.
   */
  public void setOrigin(double x, double y)
  {
    setLocation(x, y);
  }
}
