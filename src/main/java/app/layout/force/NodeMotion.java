package app.layout.force;

/**
 * The motion of a node in a step: the force on it, the size of its motion, the progress of the
 * run (0 at the start, 1 at the end) and the motion it already has.
 */
final class NodeMotion
{
  private final Vector3 force;
  private final double squaredMagnitude;
  private final double progress;
  private final Vector3 motion;

  NodeMotion(Vector3 force, double squaredMagnitude, double progress, Vector3 motion)
  {
    this.force = force;
    this.squaredMagnitude = squaredMagnitude;
    this.progress = progress;
    this.motion = motion;
  }

  Vector3 getForce()
  {
    return force;
  }

  double getSquaredMagnitude()
  {
    return squaredMagnitude;
  }

  double getProgress()
  {
    return progress;
  }

  /**
   * Adds the motion the node already has to {@code out}.
   */
  void addTo(Displacement out)
  {
    out.add(motion.getX(), motion.getY(), motion.getZ());
  }
}
