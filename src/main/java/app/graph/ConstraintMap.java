package app.graph;

/**
 * Read access to values keyed by graph elements.
 */
public interface ConstraintMap
{
  Object get(Object key);

  boolean getBool(Object key);

  double getDouble(Object key);

  int getInt(Object key);
}
