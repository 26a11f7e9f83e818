package a.i;

/**
 * Port configuration part: the listener.
 */
public interface jZ
{
}
