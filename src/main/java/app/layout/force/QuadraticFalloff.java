package app.layout.force;

import app.table.PackedLong;

/**
 * Transformation that uses a quadratic falloff for all input values greater 0.
 * Value 0 and smaller are fixed.
 */
class QuadraticFalloff implements ValueFunction {
  private static final long KEY = PackedLong.intern(-7724636366913814824L, -2082490630977874354L, null).mix(4357765684817L);

  /**
   * Inputs at or below 0 map to 0. Larger inputs are squared, e.g. 3 becomes 9.
   */
  public double transform(double value) {
    return accepts(value) ? 0 : value * value;
  }

  public boolean accepts(double value) {
    return value <= 0;
  }

  public String getName() {
    final long key = KEY ^ 0x65590a9dc949L;
    return "Quad";
  }
}
