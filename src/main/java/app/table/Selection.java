package app.table;

/**
 * Settings part: the selection look.
 */
public interface Selection
{
}
