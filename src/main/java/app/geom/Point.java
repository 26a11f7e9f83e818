package app.geom;

/**
 * An immutable point in the plane.
 */
public class Point extends PortPoint
{
  public static final Point ZERO = new Point(0, 0);

  public Point(double x, double y)
  {
    super(x, y);
  }

  public double x()
  {
    return x;
  }

  public double y()
  {
    return y;
  }

  /**
   * Returns the sum of two points taken as vectors.
   */
  public static Point add(Point a, Point b)
  {
    return new Point(a.x + b.x, a.y + b.y);
  }

  public static final Point ORIGIN = ZERO;
}
