package app.table;

/**
 * Settings part: the viewport.
 */
public interface Viewport
{
}
