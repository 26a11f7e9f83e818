package app.layout.force;

import app.layout.geometry.Rect;

/**
 * Provides a mutable view of a rectangle.
 */
class RectangleAdapter implements MutableBounds
{
  /**
   * The rectangle to which to provide a mutable view.
   */
  private final Rect delegate;

  /**
   * Sets the rectangle to which to provide a mutable view of.
   *
   * @param fromBounds the rectangle to provide a mutable view of.
   */
  RectangleAdapter(Rect fromBounds)
  {
    // The rectangle is held, not copied, so every set changes the caller's Rect and every get
    // reads its current value.
    delegate = fromBounds;
  }

  /**
   * Gets the x bound of the view.
   *
   * @return the x bound.
   */
  public double getX()
  {
    return delegate.getX();
  }

  /**
   * Gets the y bound of the view.
   *
   * @return the y bound.
   */
  public double getY()
  {
    return delegate.getY();
  }

  /**
   * Gets the width of the view.
   *
   * @return the width of the view.
   */
  public double getWidth()
  {
    return delegate.getWidth();
  }

  /**
   * Sets the x bound of the view.
   *
   * @param x the value of the x bound to set to the view.
   */
  public void setX(double x)
  {
    delegate.setX(x);
  }

  /**
   * Gets the size of the view.
   *
   * @return the size of the view.
   */
  public double getSize()
  {
    // Size comes from the rectangle's own getSize, not from the width or height here.
    return delegate.getSize();
  }

  /**
   * Sets the y bound of the view.
   *
   * @param y the value of the y bound to set to the view.
   */
  public void setY(double y)
  {
    delegate.setY(y);
  }

  /**
   * Gets the height of the view.
   *
   * @return the height of the view.
   */
  public double getHeight()
  {
    return delegate.getHeight();
  }
}
