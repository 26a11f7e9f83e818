package a.i;

/**
 * Realizer configuration part: the highlight style.
 */
public interface e6
{
}
