/*
 * Holds a bit set of placement flags and a spacing value, both fixed at construction. Each query
 * tests one bit, so flags combine by OR: CENTERED | LEFT = 12 makes isCentered and hasLeft true
 * and the others false.
 */
package app.layout;

/**
 * How a constraint box sits beside an edge: flags and a spacing from the edge.
 */
public class PortProperties
{
  /**
   * Each flag is its own power of two, so no two flags share a bit.
   */
  public static final int FIXED = 1;
  public static final int DISABLED = 2;
  public static final int CENTERED = 4;
  public static final int LEFT = 8;
  public static final int RIGHT = 16;
  private final int flags;
  private final double spacing;

  public PortProperties(int flags, double spacing)
  {
    this.flags = flags;
    this.spacing = spacing;
  }

  public boolean isFixed()
  {
    return (flags & FIXED) != 0;
  }

  public boolean isDisabled()
  {
    return (flags & DISABLED) != 0;
  }

  public boolean isCentered()
  {
    return (flags & CENTERED) != 0;
  }

  public boolean hasLeft()
  {
    return (flags & LEFT) != 0;
  }

  public boolean hasRight()
  {
    return (flags & RIGHT) != 0;
  }

  public double getSpacing()
  {
    return spacing;
  }
}
