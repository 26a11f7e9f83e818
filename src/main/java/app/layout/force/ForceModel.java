package app.layout.force;

/**
 * A model that computes a vector for a node in a step of a layout run.
 */
public interface ForceModel
{
  /**
   * Computes the vector for the node into {@code force} and returns it.
   */
  Vector3 computeForce(ForceNode node, StepContext context, MutableVector3 force);
}
