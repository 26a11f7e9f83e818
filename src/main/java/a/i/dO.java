package a.i;

/**
 * Port configuration part: the renderer.
 */
public interface dO
{
}
