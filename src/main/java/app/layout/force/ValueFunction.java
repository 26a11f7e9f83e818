package app.layout.force;

/**
 * A function that transforms values.
 */
public interface ValueFunction
{
  /**
   * Transforms a value.
   *
   * @param value the value to transform.
   * @return the value transformed by the value transformer.
   */
  double transform(double value);

  /**
   * Gets the name of the value function.
   *
   * @return the name of the value function.
   */
  String getName();

  /**
   * Tests whether this function accepts the given value.
   *
   * @param value the value to test.
   * @return whether the function accepts the value.
   */
  boolean accepts(double value);
}
