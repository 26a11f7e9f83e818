package app.table;

/**
 * Settings part: the navigator.
 */
public interface Navigator
{
}
