package a.i;

/**
 * Realizer configuration part: the edge style.
 */
public interface fO
{
}
