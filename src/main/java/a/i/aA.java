package a.i;

/**
 * Realizer configuration part: the render style.
 */
public interface aA
{
}
