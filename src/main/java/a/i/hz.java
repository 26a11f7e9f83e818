package a.i;

/**
 * Realizer configuration part: the shape style.
 */
public interface hz
{
}
