/*
 * Base for constraint maps that implement only some lookups: each typed getter throws
 * UnsupportedOperationException until a subclass overrides it, so a caller learns at once of an
 * unsupported key type.
 */
package app.util;

import app.graph.ConstraintMap;

/**
 * A {@link ConstraintMap} whose members, unless overridden, are not supported.
 */
public abstract class ProviderAdapter implements ConstraintMap
{
  public Object get(Object key)
  {
    throw new UnsupportedOperationException();
  }

  public boolean getBool(Object key)
  {
    throw new UnsupportedOperationException();
  }

  public double getDouble(Object key)
  {
    throw new UnsupportedOperationException();
  }

  public int getInt(Object key)
  {
    throw new UnsupportedOperationException();
  }
}
