package app.layout.force;

import app.util.Comparisons;
import java.util.Comparator;

/**
 * Compares two nodes by their y or x coordinates.
 */
class NodeComparator implements Comparator
{
  /**
   * Whether to display nodes in rows or columns.
   */
  private final boolean assignRows;

  /**
   * The layout algorithm.
   */
  private final SortingLayout layout;

  /**
   * Sets the layout algorithm and assignment of nodes to rows or columns.
   *
   * @param assignRows whether nodes are assigned to rows or columns.
   */
  NodeComparator(SortingLayout layout, boolean assignRows)
  {
    this.layout = layout;
    this.assignRows = assignRows;
  }

  /**
   * Compares two nodes by their y coordinates when nodes are assigned to rows, else by their x coordinates.
   *
   * @param a the first object to be compared.
   * @param b the second object to be compared.
   * @return {@inheritDoc}.
   */
  public int compare(Object a, Object b)
  {
    // Raw comparator: both arguments must be ForceNode, or the casts throw ClassCastException.
    ForceNode first = (ForceNode) a;
    ForceNode second = (ForceNode) b;

    // Rows order by y and columns by x; the other coordinate is never consulted, so nodes on the
    // same line compare only by that one value.
    return assignRows ? Comparisons.compare(first.getY(), second.getY()) : Comparisons.compare(first.getX(), second.getX());
  }
}
