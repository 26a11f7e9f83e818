package app.layout.force;

/**
 * Stops when the graph has fewer than two nodes, when time or iterations run out, or when both
 * distance measures fall below their limits.
 */
public class ConvergenceCriteria implements LayoutCondition {
  protected double threshold;
  protected double minSpeed;
  protected int maxIterations;
  protected long maxTime;

  public ConvergenceCriteria() {
    this(0.05d, 0.03d);
  }

  public ConvergenceCriteria(final double threshold, final double minSpeed) {
    maxIterations = Integer.MAX_VALUE;
    maxTime = Long.MAX_VALUE;

    this.threshold = threshold;
    this.minSpeed = minSpeed;
  }

  public double getThreshold() {
    return threshold;
  }

  public void setThreshold(double threshold) {
    this.threshold = threshold;
  }

  public double getMinSpeed() {
    return minSpeed;
  }

  public void setMinSpeed(double minSpeed) {
    this.minSpeed = minSpeed;
  }

  /**
   * Returns the value of the maxIterations constraint.
   * The maximum number of iterations until convergence is achieved.
   */
  public int getMaxIterations() {
    return maxIterations;
  }

  /**
   * Sets this constraint's maxIterations value.
   * Default value is <code>Integer.MAX_VALUE</code>; a value of <code>0</code> removes the limit.
   */
  public void setMaxIterations(int maxIterations) {
    if (maxIterations == 0) {
      this.maxIterations = Integer.MAX_VALUE;
    } else {
      this.maxIterations = maxIterations;
    }
  }

  /**
   * Returns the value of the maximum allowed running time for the iteration process in milliseconds.
   */
  public long getMaxTime() {
    return maxTime;
  }

  /**
   * Sets the value of the maximum allowed running time for the iteration process in milliseconds.
   * A value of <code>0</code> removes the limit.
   */
  public void setMaxTime(long maxTime) {
    if (maxTime == 0l) {
      this.maxTime = Long.MAX_VALUE;
    } else {
      this.maxTime = maxTime;
    }
  }

  public double getWeight(final IterationContext iterationContext) {
    // Once any stop condition holds, progress is reported as complete.
    if (isApplicable(iterationContext)) return 1.d;

    // estimate the progress from the distance, the iteration count and the elapsed time
    final double range = 1.d - threshold;
    // Example: threshold 0.05 and minimum distance 0.525 give range 0.95 and guess 0.5.
    double guess = 1.0d - (iterationContext.getState().getMinDistance() - threshold) / range;

    double iterationGuess = 0.d;
    // Only finite limits count. With the MAX_VALUE defaults these guesses stay 0.
    if (maxIterations > 0 && maxIterations < Integer.MAX_VALUE)
      iterationGuess = (double) iterationContext.getIteration() / (double) maxIterations;
    guess = Math.max(guess, iterationGuess);

    double timeGuess = 0.d;
    if (maxTime > 0 && maxTime < Long.MAX_VALUE)
      timeGuess = (double) ((Timer) iterationContext.getTimer()).getElapsedTime() / (double) maxTime;
    guess = Math.max(guess, timeGuess);

    if (guess < 0.0d) guess = 0.d;
    // Capped just below 1 so that only a met stop condition reports 1.
    if (guess > 1.0d) guess = 0.9999999d;
    return guess;
  }

  public boolean isApplicable(final IterationContext iterationContext) {
    // Time must strictly exceed maxTime, while iterations stop on reaching maxIterations. getTimer
    // must return a Timer, or the cast throws.
    return iterationContext.getState().getGraph().getNodeCount() < 2 ||
        ((Timer) iterationContext.getTimer()).getElapsedTime() > maxTime ||
        iterationContext.getIteration() >= maxIterations ||
        (iterationContext.getState().getMinDistance() < threshold &&
            iterationContext.getState().getMaxDistance() < minSpeed);
  }
}
