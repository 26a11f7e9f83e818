package a.i;

/**
 * Port configuration part: the style.
 */
public interface kC
{
}
