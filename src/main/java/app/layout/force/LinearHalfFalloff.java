package app.layout.force;

import app.table.PackedLong;

/**
 * Transformation that uses a linear falloff for all input values greater 0.5.
 * Values between 0 and 0.5 are fixed.
 * 0 and smaller are fixed.
 */
class LinearHalfFalloff implements ValueFunction {
  private static final long KEY = PackedLong.intern(9207119139454607564L, 6799917652641022620L, null).mix(260003219989727L);

  public double transform(double value) {
    // Inputs at or below 0.5 map to 0. Above that the mapping is linear, e.g. 0.75 becomes 0.5 and
    // 1 stays 1.
    return accepts(value) ? 0 : (2 * value) - 1;
  }

  public boolean accepts(double value) {
    return value <= 0.5d;
  }

  public String getName() {
    final long key = KEY ^ 0x4a39368a71d9L;
    return "Linear 0.5";
  }
}
