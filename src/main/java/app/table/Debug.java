package app.table;

/**
 * Debug switch of the viewer; it stays off, and the loops that read it only break on it.
 */
public final class Debug
{
  public static boolean enabled = false;

  private Debug()
  {
  }
}
