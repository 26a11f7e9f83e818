package a.i;

/**
 * Port configuration part: the binding.
 */
public interface cT
{
}
