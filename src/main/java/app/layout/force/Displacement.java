package app.layout.force;

/**
 * A vector that a force writes its result into.
 */
public interface Displacement extends Vector3
{
  void set(double x, double y, double z);

  void add(double x, double y, double z);

  void clear();

  /**
   * Scales the vector to length 1; a zero vector stays zero.
   */
  void normalize();

  void scale(double factor);
}
