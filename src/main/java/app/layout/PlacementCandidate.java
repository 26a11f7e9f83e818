package app.layout;

/**
 * A candidate place for an edge end at a node: a point, a side code (1 left, 2 right, 4 top,
 * 8 bottom, 255 none), a cost and whether it is preferred.
 */
public class PlacementCandidate
{
  private final double x;
  private final double y;
  private final int side;
  private final double cost;
  private final boolean preferred;

  public PlacementCandidate(double x, double y, int side, double cost, boolean preferred)
  {
    this.x = x;
    this.y = y;
    this.side = side;
    this.cost = cost;
    this.preferred = preferred;
  }

  public int getSide()
  {
    return side;
  }

  public double getCost()
  {
    return cost;
  }

  public boolean isPreferred()
  {
    return preferred;
  }
}
