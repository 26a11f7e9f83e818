package app.layout.force;

/**
 * A change of a node's bounds: the node and its new minimum and maximum corners.
 */
class NodeBoundsChange
{
  private final NodeState node;
  private final Vector3 min;
  private final Vector3 max;

  NodeBoundsChange(NodeState node, Vector3 min, Vector3 max)
  {
    this.node = node;
    this.min = min;
    this.max = max;
  }

  NodeState getNodeState()
  {
    return node;
  }

  double getMinX()
  {
    return min.getX();
  }

  double getMinY()
  {
    return min.getY();
  }

  double getMinZ()
  {
    return min.getZ();
  }

  double getMaxX()
  {
    return max.getX();
  }

  double getMaxY()
  {
    return max.getY();
  }

  double getMaxZ()
  {
    return max.getZ();
  }
}
