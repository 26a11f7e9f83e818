package app.layout.force;

/**
 * An {@link Effector} that moves the nodes according to
 * their momentum but damps that movement.
 */
class DampedForce implements Effector {

  private double strength;
  /**
   * Creates a new instance of DampedForce with a strength value of
   * <code>100</code>.
   */
  DampedForce() {
    this(100.0);
  }
  /**
   * Creates a new instance of DampedForce with a specified strength value.
   */
  DampedForce(double strength) {
    this.strength = strength;
  }

  public double getStrength() {
    return strength;
  }

  public void setStrength(double strength) {
    this.strength = strength;
  }

  /**
   * Pushes along the current force direction. The push is sized by the motion magnitude and
   * shrinks as progress nears 1. Nothing happens when motion or force is zero or progress is
   * exactly 1.
   */
  public void apply(final NodeMotion nodeMotion, final IterationContext iterationContext,
                    final Displacement out) {

    if(nodeMotion.getSquaredMagnitude() == 0.0) {
      return;
    } else {
      if(nodeMotion.getProgress() == 1.0) return;
    }

    double magnitude = Math.sqrt(nodeMotion.getSquaredMagnitude());
    if(magnitude == 0.0) return;

    Vector3 force = nodeMotion.getForce();
    if(force.isZero()) return;

    out.set(force.getX(), force.getY(), force.getZ());
    out.normalize();
    // Example: magnitude 2, progress 0.75 and strength 100 give a push of length 50.
    out.scale(magnitude*(1.0-nodeMotion.getProgress())*strength);
    nodeMotion.addTo(out);
  }
}
