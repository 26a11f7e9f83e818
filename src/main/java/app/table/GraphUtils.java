package app.table;

/**
 * An entity whose look follows the settings attached to it; a new one uses the registry's
 * defaults. {@link #update()} takes the attached renderer and dispatcher into use.
 */
public class GraphUtils
{
  private NodeSettings settings = SettingsRegistry.INSTANCE.getDefaultSettings();
  Renderer renderer;
  Dispatcher dispatcher;

  public GraphUtils()
  {
    update();
  }

  /**
   * Returns the registry of the settings that entities can use.
   */
  public static SettingsRegistry getSettingsRegistry()
  {
    return SettingsRegistry.INSTANCE;
  }

  static NodeSettings getSettings(GraphUtils target)
  {
    return target.settings;
  }

  static void setSettings(GraphUtils target, NodeSettings settings)
  {
    target.settings = settings;
  }

  public void update()
  {
    renderer = settings.renderer;
    dispatcher = settings.dispatcher;
  }
}
