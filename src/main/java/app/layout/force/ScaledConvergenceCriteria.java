/*
 * Convergence criteria set by a single scale value that linearly sets both the distance threshold
 * and the minimum speed, with no time limit.
 */
package app.layout.force;

public class ScaledConvergenceCriteria extends ConvergenceCriteria {
  private double scale;

  public ScaledConvergenceCriteria() {
    super();
    // remove any time limit, we just provide a single scale value
    setMaxTime(Long.MAX_VALUE);
    setScale(1.d);
  }


  public double getScale() {
    return scale;
  }

  public void setScale(double scale) {
    this.scale = scale;
    applyScale(scale);
  }

  private void applyScale(double scale) {
    final double minThreshold = 0.02d;
    final double maxThreshold = 0.5d;

    // Scale 0 gives threshold 0.5 and min speed 0.2, and scale 1 gives 0.02 for both. Values
    // outside 0 to 1 are not clamped.
    setThreshold(maxThreshold - (maxThreshold - minThreshold) * scale);

    final double minSpeed = 0.02d;
    final double maxSpeed = 0.2d;
    
    setMinSpeed(maxSpeed - (maxSpeed - minSpeed) * scale);
  }
}
