package a.i.a;

/**
 * Realizer configuration part: the decorator.
 */
public interface S
{
}
