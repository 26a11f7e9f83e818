package a.i;

/**
 * Realizer configuration part: the image style.
 */
public interface cf
{
}
