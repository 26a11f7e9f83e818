package app.table;

/**
 * A named set of settings parts, as {@link SettingsRegistry} registers it.
 */
final class NodeSettings
{
  final String name;
  NodeRenderer nodeRenderer;
  LabelRenderer labelRenderer;
  Selection selection;
  Viewport viewport;
  Camera camera;
  Renderer renderer;
  Stroke stroke;
  Paint paint;
  ShapeRenderer shapeRenderer;
  EdgePainter edgePainter;
  Dispatcher dispatcher;
  Navigator navigator;
  Layout layout;
  Animator animator;
  Theme theme;
  Painter painter;

  NodeSettings(String name)
  {
    this.name = name;
  }
}
