package app.layout.force;

/**
 * Switches of the layout loops; they stay off.
 */
final class ControlFlags
{
  static boolean flag;

  private ControlFlags()
  {
  }
}
