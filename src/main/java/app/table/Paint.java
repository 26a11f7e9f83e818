package app.table;

/**
 * Settings part: the paint.
 */
public interface Paint
{
}
