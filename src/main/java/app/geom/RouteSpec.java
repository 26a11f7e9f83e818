package app.geom;

import java.util.List;

/**
 * The route of an edge as the steps between its consecutive points, from start to end.
 */
public class RouteSpec
{
  private final List<? extends PortPoint> points;

  /**
   * Creates the route through the given points, start and end included.
   */
  public RouteSpec(List<? extends PortPoint> points)
  {
    this.points = points;
  }

  public int size()
  {
    return Math.max(0, points.size() - 1);
  }

  public RouteStep step(int index)
  {
    return new RouteStep(points.get(index), points.get(index + 1));
  }
}
