package app.layout.core;

/**
 * Keys of the constraint maps a layout graph holds.
 */
public final class LayoutKeys
{
  /** Vertex to boolean: the registered edges ending at a true vertex are hidden. */
  public static final Object EDGE_HIDING_KEY = "LayoutKeys.EDGE_HIDING_KEY";
  /** Edge to {@code Constraint[]}: the boxes an edge carries beside its steps. */
  public static final Object EDGE_CONSTRAINT_KEY = "LayoutKeys.EDGE_CONSTRAINT_KEY";

  private LayoutKeys()
  {
  }
}
