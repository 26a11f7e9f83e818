package app.layout.force;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the nodes of a graph in one step: sums the forces on each node, then moves it with the
 * step and velocity models.
 */
abstract class LayoutAlgorithm
{
  /**
   * The force models whose results are summed up for each node.
   */
  protected final List<ForceModel> forces = new ArrayList<>();

  /**
   * Gives the length of a node's move.
   */
  protected MoveModel stepModel;

  /**
   * Moves a node by the force summed up for it.
   */
  protected ForceModel velocityModel;

  /**
   * Runs one step of the layout.
   */
  public abstract void applyLayout(StepContext context);

  /**
   * Sums the forces on the node.
   */
  protected abstract void applyForces(NodeData node, StepContext context);
}
