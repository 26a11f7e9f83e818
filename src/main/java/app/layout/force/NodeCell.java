package app.layout.force;

/**
 * The cell of a node in a grid: its left, right, top and bottom grid lines.
 */
final class NodeCell
{
  private final Line left;
  private final Line right;
  private final Line top;
  private final Line bottom;

  NodeCell(int left, int right, int top, int bottom)
  {
    this.left = new Line(left);
    this.right = new Line(right);
    this.top = new Line(top);
    this.bottom = new Line(bottom);
  }

  Line getLeft()
  {
    return left;
  }

  Line getRight()
  {
    return right;
  }

  Line getTop()
  {
    return top;
  }

  Line getBottom()
  {
    return bottom;
  }

  /**
   * A grid line, known by its index.
   */
  static final class Line
  {
    private final int index;

    Line(int index)
    {
      this.index = index;
    }

    int getIndex()
    {
      return index;
    }
  }
}
