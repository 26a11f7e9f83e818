package app.layout.force;

/**
 * The LayoutEdge interface provides access to the state of an edge
 * during a layout run.
 */
public interface LayoutEdge {
  /**
   * Returns the source node state of the edge.
   */
  public NodeState getSource();

  /**
   * Returns the target node state of the edge.
   */
  public NodeState getTarget();
  /**
   * Returns the weight of the edge.
   */
  public double getWeight();
  
  /**
   * Returns the current length of the edge.
   */
  public double getLength();

}
