package app.layout;

/**
 * The side where an edge end meets its node, as a side code (1 left/west, 2 right/east, 4
 * top/north, 8 bottom/south, anything else undefined), and whether it was specified.
 */
public final class EdgePlacement
{
  private static final byte[] CODES = {4, 2, 8, 1};
  private final byte side;
  private final boolean specified;

  private EdgePlacement(byte side, boolean specified)
  {
    this.side = side;
    this.specified = specified;
  }

  public static EdgePlacement of(byte side)
  {
    return of(side, false);
  }

  public static EdgePlacement of(byte side, boolean specified)
  {
    return new EdgePlacement(side, specified);
  }

  /**
   * Returns 0..3 (north, east, south, west) for a side code, else -1.
   */
  public static int index(int code)
  {
    for (int i = 0; i < 4; i++)
    {
      if (CODES[i] == code) return i;
    }
    return -1;
  }

  /**
   * Returns the side code of an index, taken modulo 4.
   */
  public static byte code(int index)
  {
    return CODES[index & 3];
  }

  public byte getSide()
  {
    return side;
  }

  public boolean isSpecified()
  {
    return specified;
  }

  public boolean isUndefined()
  {
    return index(side) < 0;
  }

  public boolean isNorth()
  {
    return side == 4;
  }

  public boolean isEast()
  {
    return side == 2;
  }

  public boolean isSouth()
  {
    return side == 8;
  }

  public boolean isWest()
  {
    return side == 1;
  }
}
