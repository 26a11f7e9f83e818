package app.layout.force;

/**
 * A force on a node state, computed against the context of an iteration.
 */
public interface Force extends ForceModel
{
  /**
   * Computes the force on the node into {@code out} and returns it.
   */
  Vector3 computeForce(NodeState node, IterationContext context, Displacement out);

  @Override
  default Vector3 computeForce(ForceNode node, StepContext context, MutableVector3 force)
  {
    return computeForce((NodeState) node, (IterationContext) context, force);
  }
}
