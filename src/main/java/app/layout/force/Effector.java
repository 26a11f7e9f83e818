package app.layout.force;

/**
 * Turns the motion of a node into a move.
 */
interface Effector
{
  /**
   * Writes the move for the motion into {@code out}.
   */
  void apply(NodeMotion motion, IterationContext context, Displacement out);
}
