package app.table;

/**
 * Settings part: the layout.
 */
public interface Layout
{
}
