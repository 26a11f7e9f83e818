package app.layout.force;

/**
 * Integer powers.
 */
final class Powers
{
  private Powers()
  {
  }

  /**
   * Returns {@code base} to the power {@code exponent}, by repeated squaring; a negative exponent
   * gives the reciprocal.
   */
  static double compute(double base, int exponent)
  {
    double result = 1;
    double factor = base;
    for (int e = Math.abs(exponent); e > 0; e >>= 1)
    {
      if ((e & 1) == 1)
      {
        result *= factor;
      }
      factor *= factor;
    }
    return exponent < 0 ? 1 / result : result;
  }
}
