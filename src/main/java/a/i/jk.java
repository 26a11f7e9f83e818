package a.i;

/**
 * Port configuration part: the validator.
 */
public interface jk
{
}
