package app.table;

/**
 * The default {@link Renderer} part of the settings.
 */
public class EdgeStyle implements Renderer
{
}
