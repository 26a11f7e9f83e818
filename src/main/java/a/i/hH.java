package a.i;

/**
 * Realizer configuration part: the fill style.
 */
public interface hH
{
}
