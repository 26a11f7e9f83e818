/*
 * Computes one node's force from the nodes joined to it by edges, skipping self-loops and pairs
 * where one node is the other's ancestor. Each edge weight becomes a penalty. If the two nodes'
 * cells are apart in the settings grid, the penalty grows with their gap and overlapMode applies.
 * Otherwise, nodes on different layers scale the penalty by interLayerScale and use
 * differentLayerMode, and all other pairs use forceMode. The chosen mode decides how the offset to
 * the neighbour is scaled before it is summed into out.
 */
package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Vertex;

/**
 * Force between adjacent nodes that takes overlapping cells and
 * different layers into account.
 */
final class OverlapRepulsionForce implements Force {
  
  /**
   * Multiplies the penalty of pairs on different layers whose cells show no gap; the default 1
   * leaves it unchanged.
   */
  private double interLayerScale;

  private int overlapMode;

  private int differentLayerMode;

  /**
   * In computeForce a mode of 0 adds nothing, 1 and 2 use fixed formulas, and any other value
   * hands the scaled distance to applyMode.
   */
  private int forceMode;
  
  private final OrganicLayout layout;
  
  private static final int MAX_PENALTY = 100;

  /**
   * Creates a new instance of OverlapRepulsionForce.
   */
  OverlapRepulsionForce(OrganicLayout layout){
    this.layout = layout;
    // Defaults: quadratic mode 2 for ordinary pairs, and mode 1 for pairs with a cell gap or on
    // different layers.
    forceMode = 2;
    differentLayerMode = 1;
    overlapMode = 1;
    interLayerScale = 1.0d;
  }

  public int getForceMode() {
    return forceMode;
  }

  public void setForceMode(int forceMode) {
    this.forceMode = forceMode;
  }

  public int getDifferentLayerMode() {
    return differentLayerMode;
  }

  public void setDifferentLayerMode(int differentLayerMode) {
    this.differentLayerMode = differentLayerMode;
  }

  public int getOverlapMode() {
    return overlapMode;
  }

  public void setOverlapMode(int overlapMode) {
    this.overlapMode = overlapMode;
  }

  public double getInterLayerScale() {
    return interLayerScale;
  }

  public void setInterLayerScale(double interLayerScale) {
    this.interLayerScale = interLayerScale;
  }
  
  /**
   * Returns the gap between the two nodes' cells in grid index units. It is 0 when no cluster is
   * found for the settings or when either node has no cell.
   */
  private double overlapDistance(final NodeState node1, final NodeState node2){

    if(ClusterUtil.find(OrganicLayout.getSettings(layout)) != null) {
      NodeCell cell1 = OrganicLayout.getSettings(layout).getCell(node1);
      NodeCell cell2 = OrganicLayout.getSettings(layout).getCell(node2);

      if(cell1 != null && cell2 != null) {
        double gap;
        int dx, dy;
        final int l1 = cell1.getLeft().getIndex();
        final int r1 = cell1.getRight().getIndex();
        final int l2 = cell2.getLeft().getIndex();
        final int r2 = cell2.getRight().getIndex();

        // An axis whose index ranges do not meet counts the index difference plus one: l1 5, r1 7,
        // l2 1, r2 3 gives dx 3.
        if(l1 >= r2) {
          dx = l1 - r2 + 1;
        }
        else if(l2 >= r1) {
          dx = l2 - r1 + 1;
        }
        else {
          dx = 0;
        }

        final int t1 = cell1.getTop().getIndex();
        final int b1 = cell1.getBottom().getIndex();
        final int t2 = cell2.getTop().getIndex();
        final int b2 = cell2.getBottom().getIndex();

        if(t1 >= b2) {
          dy = t1 - b2 + 1;
        }
        else if(t2 >= b1) {
          dy = t2 - b1 + 1;
        }
        else {
          dy = 0;
        }

        // A gap on one axis is used directly, and gaps on both axes combine as a diagonal, so dx 3
        // and dy 4 give 5.
        if(dx == 0) {
          gap = dy;
        }
        else {
          if(dy == 0) {
            gap = dx;
          }
          else {
            gap = Math.sqrt(dx*dx + dy*dy);
          }
        }

        return gap;
      }
      else {
        return 0.0d;
      }
    } else {
      return 0.0d;
    }
  }

  public Vector3 computeForce(final NodeState node, final IterationContext iterationContext,
                              final Displacement out) {

    final Vertex v = node.getVertex();
    final Vector3 pos = node.getPosition();

    // Clearing first makes out hold only this call's sum, and out is also the returned vector.
    out.clear();
    // add forces of all connected nodes
    for(EdgeIterator eit = v.edges(); eit.hasNext(); eit.advance()) {
      final Edge edge = eit.current();
      final Vertex opposite = edge.opposite(v);
      // A self-loop's opposite is the node itself and adds no force.
      if(opposite != v) {
        final LayoutState layoutState = iterationContext.getState();
        NodeState oppositeState = layoutState.getNodeState(opposite);
        // ignore nodes where one is the ancestor of the other
        if(!OrganicLayout.hasAncestor(node, oppositeState)
            && !OrganicLayout.hasAncestor(oppositeState, node)) {
          final double weight = layoutState.getEdgeState(edge).getWeight();
          int mode = forceMode;
          double penalty = weight;
          final double overlap = this.overlapDistance(node, oppositeState);
          if(overlap > 0) {
            // Example: weight 1 and a cell gap of 2 give a penalty of 201.
            penalty += 100*overlap;
            mode = this.overlapMode;
          }
          else if(node.getLayer() != oppositeState.getLayer()) {
            penalty *= interLayerScale;
            mode = this.differentLayerMode;
          }

          if(mode != 0) {
          final Vector3 oppPos = oppositeState.getPosition();
          final double dx = oppPos.getX() - pos.getX();
          final double dy = oppPos.getY() -
                            pos.getY();
          final double dz = oppPos.getZ() -
                            pos.getZ();
          final double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
          if(distance < 0.001d) { // avoid division by 0
            continue;
          }
          // A zero penalty, from zero weight and no gap, is raised to 0.001 so the divisions below
          // stay finite.
          if(penalty == 0.0) {
            penalty = 0.001;
          }
            double f = 0;
            // Resulting magnitude: mode 2 gives distance squared over penalty squared, and mode 1
            // gives distance over penalty. Other modes pass the scaled distance to applyMode with
            // forceMode. Dividing by distance turns that result into a factor on the raw offset.
            switch(mode) {
              case 2:
                // Example: distance 10 and penalty 2 give f 2.5, so the added vector has length
                // 25.
                f = distance / (penalty * penalty);
                break;
              case 1:
                // Example: distance 10 and penalty 2 give f 0.5, so the added vector has length 5.
                f = 1/penalty;
                break;
              default:
                f = ForceMath.applyMode(distance/penalty, forceMode);
                f /= distance;
            }
            // Every neighbour's term adds to out, so many edges to one node sum their pulls.
            out.add(dx * f, dy * f, dz * f);
          }
        }
      }
    }

    return out;
  }

}
