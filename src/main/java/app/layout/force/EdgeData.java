package app.layout.force;

import app.graph.Edge;

/**
 * The force data of an edge: its end nodes' states and its weight; its length is the current
 * distance of the ends.
 */
public class EdgeData implements LayoutEdge
{
  private final Edge edge;
  private final NodeState source;
  private final NodeState target;
  private double weight = 1;

  public EdgeData(Edge edge, NodeState source, NodeState target)
  {
    this.edge = edge;
    this.source = source;
    this.target = target;
  }

  public Edge getEdge()
  {
    return edge;
  }

  public NodeState getSource()
  {
    return source;
  }

  public NodeState getTarget()
  {
    return target;
  }

  public double getWeight()
  {
    return weight;
  }

  public void setWeight(double weight)
  {
    this.weight = weight;
  }

  public double getLength()
  {
    double dx = target.getX() - source.getX();
    double dy = target.getY() - source.getY();
    double dz = target.getZ() - source.getZ();
    return Math.sqrt(dx * dx + dy * dy + dz * dz);
  }
}
