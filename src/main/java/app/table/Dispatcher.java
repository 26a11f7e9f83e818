package app.table;

/**
 * Settings part: handles bends (the required bend handler).
 */
public interface Dispatcher
{
}
