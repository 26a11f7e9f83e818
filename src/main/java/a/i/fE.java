package a.i;

/**
 * Realizer configuration part: the content style.
 */
public interface fE
{
}
