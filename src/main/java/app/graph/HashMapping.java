package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link Mapping} backed by a hash map; a missing or mistyped value reads as null, false or 0.
 */
public class HashMapping implements Mapping
{
  private final Map<Object, Object> values = new HashMap<>();

  public void put(Object key, Object value)
  {
    values.put(key, value);
  }

  public Object get(Object key)
  {
    return values.get(key);
  }

  public boolean getBool(Object key)
  {
    return Boolean.TRUE.equals(values.get(key));
  }

  public double getDouble(Object key)
  {
    Object v = values.get(key);
    return v instanceof Number ? ((Number) v).doubleValue() : 0;
  }

  public int getInt(Object key)
  {
    Object v = values.get(key);
    return v instanceof Number ? ((Number) v).intValue() : 0;
  }
}
