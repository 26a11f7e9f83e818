package a.i;

/**
 * Port configuration part: the layout.
 */
public interface gF
{
}
