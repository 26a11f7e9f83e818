package app.table;

/**
 * Settings part: the stroke.
 */
public interface Stroke
{
}
