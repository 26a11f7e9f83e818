package app.table;

/**
 * The default {@link Dispatcher} part of the settings.
 */
public class NodeStyle implements Dispatcher
{
}
