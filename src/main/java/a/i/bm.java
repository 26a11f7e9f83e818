package a.i;

/**
 * Realizer configuration part: the arrow style.
 */
public interface bm
{
}
