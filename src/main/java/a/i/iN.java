package a.i;

/**
 * Port configuration part: the handler.
 */
public interface iN
{
}
