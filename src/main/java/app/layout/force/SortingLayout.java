package app.layout.force;

/**
 * A layout that sorts nodes into rows or columns.
 */
class SortingLayout
{
}
