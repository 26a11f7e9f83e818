package app.layout.force;

/**
 * Moves a node along the force summed up for it: the {@link DampedForce} makes the move, which
 * grows with the force up to the damped force's strength and shrinks as the run cools down.
 */
class MoveModel implements ForceModel
{
  /**
   * The force at which a node makes half of the largest move.
   */
  static final double FORCE_SCALE = 10 * BaseLayout.DISTANCE * BaseLayout.DISTANCE;

  private final DampedForce damping = new DampedForce();

  private int iterations = 100;

  int getIterations()
  {
    return iterations;
  }

  void setIterations(int iterations)
  {
    this.iterations = iterations;
  }

  /**
   * Returns the length of the move the node would make now.
   */
  double displacement(NodeData node, StepContext context)
  {
    DenseVector3 move = new DenseVector3();
    motion(node, context, new DenseVector3(), move);
    return ForceMath.length(move);
  }

  /**
   * Moves the node and writes its move into {@code movement}.
   */
  @Override
  public Vector3 computeForce(ForceNode node, StepContext context, MutableVector3 movement)
  {
    NodeData data = (NodeData) node;
    DenseVector3 move = new DenseVector3();
    motion(data, context, movement, move);
    data.setX(data.getX() + move.getX());
    data.setY(data.getY() + move.getY());
    data.setZ(data.getZ() + move.getZ());
    movement.set(move.getX(), move.getY(), move.getZ());
    return movement;
  }

  /**
   * Writes the move of the node, on top of the motion it already has, into {@code out}.
   */
  private void motion(NodeData node, StepContext context, Vector3 motion, Displacement out)
  {
    double force = ForceMath.length(node.getForce());
    double magnitude = force / (force + FORCE_SCALE);
    out.clear();
    damping.apply(new NodeMotion(node.getForce(), magnitude * magnitude, 1 - context.getTemperature(), motion),
        context, out);
  }
}
