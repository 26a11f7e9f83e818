package app.util;

/**
 * Marks a comparator that defines the order of elements for a layout.
 */
public interface Ordering
{
}
