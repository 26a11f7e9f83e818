package a.i;

/**
 * Realizer configuration part: the port style.
 */
public interface f8
{
}
