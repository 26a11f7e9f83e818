package app.layout.force;

/**
 * Sums the forces on one node, so that the nodes of a batch can be done in parallel.
 */
final class MoveTask implements Runnable
{
  private final LayoutAlgorithm layout;
  private final NodeData node;
  private final StepContext context;

  MoveTask(LayoutAlgorithm layout, NodeData node, StepContext context)
  {
    this.layout = layout;
    this.node = node;
    this.context = context;
  }

  NodeData getNode()
  {
    return node;
  }

  public void run()
  {
    layout.applyForces(node, context);
  }
}
