package app.layout.force;

/**
 * The result of a layout run, as its listeners receive it.
 */
public interface LayoutResult
{
}
