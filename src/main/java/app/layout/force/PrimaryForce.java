package app.layout.force;

import app.graph.Vertex;

/**
 * The primary force of the force {@link LayoutContext}: every other node of the run's layout data
 * pushes the node away, all equally, by the inverse of their squared distance. A node and its
 * ancestors do not push each other.
 */
final class PrimaryForce implements Force
{
  /**
   * The push of two nodes at distance 1: at {@link BaseLayout#DISTANCE} it matches the quadratic
   * pull of an edge of weight 1.
   */
  static final double STRENGTH = Powers.compute(BaseLayout.DISTANCE, 4);

  private final LayoutContext context;

  PrimaryForce(LayoutContext context)
  {
    this.context = context;
  }

  public Vector3 computeForce(NodeState node, IterationContext iterationContext, Displacement out)
  {
    out.clear();
    if (context.layoutData == null)
    {
      return out;
    }
    LayoutState state = iterationContext.getState();
    for (Vertex v : context.layoutData)
    {
      NodeState other = state.getNodeState(v);
      if (other == node || OrganicLayout.hasAncestor(node, other) || OrganicLayout.hasAncestor(other, node))
      {
        continue;
      }
      double dx = node.getX() - other.getX();
      double dy = node.getY() - other.getY();
      double dz = node.getZ() - other.getZ();
      double d2 = dx * dx + dy * dy + dz * dz;
      if (d2 < 1e-6)
      {
        // Nodes on one spot are split along a direction taken from their indices.
        double angle = (node.getVertex().getIndex() - v.getIndex()) * 2.4;
        dx = Math.cos(angle);
        dy = Math.sin(angle);
        dz = 0;
        d2 = 1;
      }
      double f = STRENGTH / (d2 * Math.sqrt(d2));
      out.add(dx * f, dy * f, dz * f);
    }
    return out;
  }
}
