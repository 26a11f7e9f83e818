package app.graph;

/**
 * A {@link ConstraintMap} whose values can be set.
 */
public interface Mapping extends ConstraintMap
{
  void put(Object key, Object value);
}
