package app.layout.force;

/**
 * A displacement that also adds vectors.
 */
public interface MutableVector3 extends Displacement
{
  default void addVector(double x, double y, double z)
  {
    add(x, y, z);
  }
}
