package app.layout.force;

/**
 * A node as the forces see it: a sphere at a position, with a mass, a pin value and a parent.
 */
public interface ForceNode
{
  double getX();

  double getY();

  double getZ();

  void setX(double x);

  Vector3 getPosition();

  double getRadius();

  double getMass();

  /**
   * Returns the pin value; only 1 fixes the node.
   */
  int getPin();

  boolean isPinned();

  boolean isGroup();

  boolean isLeaf();

  ForceNode getParent();

  default boolean isParented()
  {
    return getParent() != null;
  }

  /**
   * Returns the extent of the node left of its x coordinate.
   */
  double getLeftExtent();

  /**
   * Returns the extent of the node right of its x coordinate.
   */
  double getRightExtent();

  /**
   * Returns the right end of the node.
   */
  default double getExtent()
  {
    return getX() + getRightExtent();
  }

  /**
   * Returns the left end of the node.
   */
  default double getLowerBound()
  {
    return getX() - getLeftExtent();
  }
}
