package app.layout.force;

/**
 * Finds the cluster settings of a layout.
 */
final class ClusterUtil
{
  private ClusterUtil()
  {
  }

  /**
   * Returns the grid cells that the settings place nodes in, or null when there are none.
   */
  static Object find(LayoutSettings settings)
  {
    return settings.cells();
  }
}
