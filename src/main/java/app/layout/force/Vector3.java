/*
 * A read-only three-component vector; isZero tests all three components for exact zero.
 */
package app.layout.force;

/**
 * A vector in space.
 */
public interface Vector3
{
  double getX();

  double getY();

  double getZ();

  default boolean isZero()
  {
    return getX() == 0 && getY() == 0 && getZ() == 0;
  }
}
