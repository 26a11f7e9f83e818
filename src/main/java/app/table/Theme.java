package app.table;

/**
 * Settings part: the theme.
 */
public interface Theme
{
}
