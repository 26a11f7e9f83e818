package app.table;

/**
 * Settings part: the painter.
 */
public interface Painter
{
}
