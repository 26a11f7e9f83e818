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

  /**
   * Returns x for a layout turned by {@code direction} quarter turns clockwise.
   */
  public double getX(byte direction)
  {
    switch (direction & 3)
    {
      case 1: return -y;
      case 2: return -x;
      case 3: return y;
      default: return x;
    }
  }

  public double getY(byte direction)
  {
    switch (direction & 3)
    {
      case 1: return x;
      case 2: return -y;
      case 3: return -x;
      default: return y;
    }
  }

  /**
   * Returns the side of this candidate turned by {@code direction} quarter turns clockwise; the
   * placement is specified when the candidate is preferred.
   */
  public EdgePlacement getPlacement(byte direction)
  {
    int i = EdgePlacement.index(side);
    return EdgePlacement.of(i < 0 ? (byte) side : EdgePlacement.code(i + direction), preferred);
  }
}
