package a.i;

/**
 * Realizer configuration part: the group style.
 */
public interface e8
{
}
