package app.layout.force;

/**
 * An option offered as a range of whole numbers from {@code min} to {@code max}.
 */
record RangeOption(Object option, int type, int min, int max)
{
  /**
   * The type of an option whose range is given by its bounds.
   */
  static final int TYPE = 1;
}
