package app.table;

/**
 * Settings part: paints nodes.
 */
public interface NodeRenderer
{
}
