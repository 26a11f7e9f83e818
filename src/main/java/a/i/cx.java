package a.i;

/**
 * Realizer configuration part: the text style.
 */
public interface cx
{
}
