package app.layout.force;

/**
 * Configurator for layout algorithms.
 */
public interface LayoutConfigurator
{
  /**
   * Configures a layout algorithm.
   *
   * @param config the configuration to apply.
   */
  void configure(LayoutConfiguration config);
}
