package app.layout.force;

/**
 * Bounds whose location can be set.
 */
interface MutableBounds
{
  double getX();

  double getY();

  double getWidth();

  double getHeight();

  double getSize();

  void setX(double x);

  void setY(double y);
}
