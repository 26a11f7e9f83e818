package app.layout.force;

import app.layout.geometry.Rect;

/**
 * Node wrapper whose extents are taken from two optional rectangles.
 */
final class ExtremeNodeWrapper extends NodeWrapper
{
  /**
   * The rectangle that gives the left extent.
   */
  final Rect fromBounds;

  /**
   * The rectangle that gives the right extent.
   */
  final Rect toBounds;

  /**
   * Creates a wrapper for the node with the given rectangles.
   *
   * @param fromBounds the rectangle that gives the left extent, may be null.
   * @param toBounds   the rectangle that gives the right extent, may be null.
   * @param node       the node of which to create a wrapper.
   */
  private ExtremeNodeWrapper(NodeData node, int id, Rect fromBounds, Rect toBounds)
  {
    // Either rectangle may be null; the extent getters then report 0.
    super(node, id);
    this.toBounds = toBounds;
    this.fromBounds = fromBounds;
  }

  ExtremeNodeWrapper(NodeData node, int id, Rect fromBounds, Rect toBounds, NodeComparator marker)
  {
    this(node, id, fromBounds, toBounds);
  }

  @Override
  public double getX()
  {
    return node().getX();
  }

  @Override
  public void setX(double x)
  {
    node().setX(x);
  }

  @Override
  public double getLeftExtent()
  {
    // Left extent is the width of fromBounds, or 0 when it is absent.
    return fromBounds == null ? 0 : fromBounds.getWidth();
  }

  @Override
  public double getRightExtent()
  {
    // Right extent is the y of toBounds, or 0 when it is absent.
    return toBounds == null ? 0 : toBounds.getY();
  }

  @Override
  public void addPredecessor(ForceNode wrapper)
  {
    // Only a fixed predecessor raises minX; every predecessor is recorded.
    if (OrganicLayout.isFixedNode(wrapper))
    {
      minX = Math.max(minX, wrapper.getExtent() + getLeftExtent());
    }
    predecessors.add(wrapper);
  }

  @Override
  public void addSuccessor(ForceNode wrapper)
  {
    // Only a fixed successor lowers maxX; every successor is recorded.
    if (OrganicLayout.isFixedNode(wrapper))
    {
      maxX = Math.min(maxX, wrapper.getLowerBound() - getRightExtent());
    }
    successors.add(wrapper);
  }
}
