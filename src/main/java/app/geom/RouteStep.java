package app.geom;

import java.awt.geom.Line2D;

/**
 * A straight step of a route between two points: a bend step is horizontal, a terminal step is
 * vertical.
 */
public class RouteStep
{
  private final PortPoint start;
  private final PortPoint end;

  public RouteStep(PortPoint start, PortPoint end)
  {
    this.start = start;
    this.end = end;
  }

  public PortPoint getStart()
  {
    return start;
  }

  public PortPoint getEnd()
  {
    return end;
  }

  public boolean isBend()
  {
    return start.getY() == end.getY();
  }

  public boolean isTerminal()
  {
    return start.getX() == end.getX();
  }

  /**
   * Tests whether the line from (x1,y1) to (x2,y2) meets the box from (minX,minY) to (maxX,maxY).
   */
  public static boolean intersects(double minX, double minY, double maxX, double maxY,
                                   double x1, double y1, double x2, double y2)
  {
    return new Line2D.Double(x1, y1, x2, y2).intersects(minX, minY, maxX - minX, maxY - minY);
  }

  /**
   * Returns the signed length of this step along x.
   */
  public double getExtent()
  {
    return end.getX() - start.getX();
  }

  /**
   * Returns the signed length of this step along y.
   */
  public double getWidth()
  {
    return end.getY() - start.getY();
  }
}
