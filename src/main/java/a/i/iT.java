package a.i;

/**
 * Realizer configuration part: the bend style.
 */
public interface iT
{
}
