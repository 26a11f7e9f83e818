package a.i;

/**
 * Realizer configuration part: the line style.
 */
public interface h4
{
}
