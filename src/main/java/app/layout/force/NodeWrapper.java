package app.layout.force;

import java.util.ArrayList;
import java.util.List;

/**
 * A node as the forces see it, backed by the data of a node, with the bounds its neighbours set and
 * the lists of those neighbours.
 */
abstract class NodeWrapper implements ForceNode
{
  private final NodeData node;

  final int id;

  /**
   * The lowest x the node may take; only raised by neighbours.
   */
  double minX = -Double.MAX_VALUE;

  /**
   * The highest x the node may take; only lowered by neighbours.
   */
  double maxX = Double.MAX_VALUE;

  final List<ForceNode> predecessors = new ArrayList<>();

  final List<ForceNode> successors = new ArrayList<>();

  NodeWrapper(NodeData node, int id)
  {
    this.node = node;
    this.id = id;
  }

  NodeData node()
  {
    return node;
  }

  public abstract void addPredecessor(ForceNode wrapper);

  public abstract void addSuccessor(ForceNode wrapper);

  public double getX()
  {
    return node.getX();
  }

  public double getY()
  {
    return node.getY();
  }

  public double getZ()
  {
    return node.getZ();
  }

  public void setX(double x)
  {
    node.setX(x);
  }

  public Vector3 getPosition()
  {
    return node.getPosition();
  }

  public double getRadius()
  {
    return node.getRadius();
  }

  public double getMass()
  {
    return node.getMass();
  }

  public int getPin()
  {
    return node.getPin();
  }

  public boolean isPinned()
  {
    return node.isPinned();
  }

  public boolean isGroup()
  {
    return node.isGroup();
  }

  public boolean isLeaf()
  {
    return node.isLeaf();
  }

  public ForceNode getParent()
  {
    return node.getParent();
  }

  public double getLeftExtent()
  {
    return node.getLeftExtent();
  }

  public double getRightExtent()
  {
    return node.getRightExtent();
  }
}
