package app.geom;

/**
 * An immutable rectangle: its upper left corner {@code (posX, posY)}, its lower right corner
 * {@code (anchorX, anchorY)} and its size.
 */
public class Rect
{
  public final double posX;
  public final double posY;
  public final double anchorX;
  public final double anchorY;
  private final double width;
  private final double height;

  public Rect(double x, double y, double width, double height)
  {
    this.posX = x;
    this.posY = y;
    this.width = width;
    this.height = height;
    this.anchorX = x + width;
    this.anchorY = y + height;
  }

  public double x()
  {
    return posX;
  }

  public double y()
  {
    return posY;
  }

  public double width()
  {
    return width;
  }

  public double height()
  {
    return height;
  }

  public double getX()
  {
    return posX;
  }

  public double getY()
  {
    return posY;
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
   * Returns this rectangle, as the bounds of the region it is.
   */
  public Rect bounds()
  {
    return this;
  }

  /**
   * Tests whether the two rectangles overlap in an area; rectangles that only touch do not.
   */
  public boolean intersects(Rect r)
  {
    return posX < r.anchorX && r.posX < anchorX && posY < r.anchorY && r.posY < anchorY;
  }

  /**
   * Tests whether the given rectangle lies within this one, borders included.
   */
  public boolean contains(Rect r)
  {
    return posX <= r.posX && r.anchorX <= anchorX && posY <= r.posY && r.anchorY <= anchorY;
  }
}
