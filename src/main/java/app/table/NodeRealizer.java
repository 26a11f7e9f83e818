package app.table;

/**
 * A node's look: the configuration it uses and whether its bounds and paint must be computed
 * again. A new realizer uses the registry's default configuration.
 */
public class NodeRealizer
{
  NodeConfig config = ConfigurationRegistry.INSTANCE.getDefaultConfig();
  boolean boundsValid = true;
  boolean paintValid = true;

  /**
   * Returns the registry of the configurations that realizers can use.
   */
  public static ConfigurationRegistry getConfigurationRegistry()
  {
    return ConfigurationRegistry.INSTANCE;
  }

  public void invalidateBounds()
  {
    boundsValid = false;
  }

  public void invalidatePaint()
  {
    paintValid = false;
  }
}
