package app.table;

/**
 * A node port and the configuration it uses; a new port uses the default configuration. It owns
 * the registry of port configurations and the class objects of their parts, loaded on first use.
 */
public class ClassLookup
{
  static Class rendererClass;
  static Class styleClass;
  static Class layoutClass;
  static Class handlerClass;
  static Class validatorClass;
  static Class bindingClass;
  static Class listenerClass;
  private static final NodePortConfigs CONFIGS = new NodePortConfigs(new ConfigBuilder());
  PortConfig portConfig = CONFIGS.getDefaultConfig();

  /**
   * Returns the registry of the configurations that ports can use.
   */
  public static NodePortConfigs getPortConfigs()
  {
    return CONFIGS;
  }

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
