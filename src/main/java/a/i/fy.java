package a.i;

/**
 * Realizer configuration part: the selection style.
 */
public interface fy
{
}
