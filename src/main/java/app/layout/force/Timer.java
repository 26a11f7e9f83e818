package app.layout.force;

/**
 * Measures the time since its creation.
 */
final class Timer
{
  private final long start = System.nanoTime();

  /**
   * Returns the milliseconds since this timer was created.
   */
  long getElapsedTime()
  {
    return (System.nanoTime() - start) / 1_000_000;
  }
}
