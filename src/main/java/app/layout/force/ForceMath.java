package app.layout.force;

/**
 * Helpers of the force computations.
 */
final class ForceMath
{
  private ForceMath()
  {
  }

  /**
   * Returns the force magnitude of a force mode for a scaled distance: the distance to the power
   * of the mode, so mode 1 is linear and mode 2 quadratic.
   */
  static double applyMode(double value, int mode)
  {
    return Powers.compute(value, mode);
  }

  static double length(Vector3 v)
  {
    return Math.sqrt(v.getX() * v.getX() + v.getY() * v.getY() + v.getZ() * v.getZ());
  }
}
