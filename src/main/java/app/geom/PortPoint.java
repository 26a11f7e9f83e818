package app.geom;

/**
 * An immutable point, as ports and route steps give it.
 */
public class PortPoint
{
  public final double x;
  public final double y;

  public PortPoint(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }
}
