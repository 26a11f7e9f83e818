package app.layout.force;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.LayoutGraph;

/**
 * This interface provides access to the current state of a layout run.
 */
public interface LayoutState {

  /**
   * Returns the <code>NodeState</code> associated with the specified <code>Vertex</code>.
   */
  public NodeState getNodeState(Vertex node);

  public LayoutEdge getEdgeState(Edge edge);

  public int getIterationCount();

  public double getTemperature();

  public double getTotalForce();

  public double getStepSize();

  public double getEnergy();

  public double getMaxDisplacement();

  public double getTotalDisplacement();

  /**
   * ConvergenceCriteria compares getMinDistance with its threshold and getMaxDistance with its
   * minimum speed.
   */
  public double getMinDistance();

  public double getMaxDistance();

  public Vector3 getCenter();

  public int getEdgeCount();

  public LayoutGraph getGraph();
}
