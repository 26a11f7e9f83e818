package a.i;

/**
 * Realizer configuration part: the background style.
 */
public interface eT
{
}
