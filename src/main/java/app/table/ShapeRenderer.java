package app.table;

/**
 * Settings part: paints shapes.
 */
public interface ShapeRenderer
{
}
