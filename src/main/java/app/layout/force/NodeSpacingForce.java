package app.layout.force;

import app.geom.RouteStep;
import app.graph.Edge;
import app.graph.NodeCursor;
import app.graph.Vertex;

/**
 * A node spacing force that keeps a node away from the outgoing edges of the other nodes.
 * <p/>
 * If clipping to neighbors is enabled, only edges that cross the box around the node
 * are taken into account.
 */
public class NodeSpacingForce implements Force {

  private double spacing;
  private boolean clipToNeighbors;


  public NodeSpacingForce() {
    this.spacing = 50;
    this.clipToNeighbors = false;
  }

  public boolean isClipToNeighbors() {
    return clipToNeighbors;
  }

  public void setClipToNeighbors(boolean clipToNeighbors) {
    this.clipToNeighbors = clipToNeighbors;
  }

  public double getSpacing() {
    return spacing;
  }

  public void setSpacing(double spacing) {
    this.spacing = spacing;
  }

  /**
   * Sums a repulsion from every outgoing edge of every other node. out is overwritten, not added
   * to.
   */
  public Vector3 computeForce(NodeState node, IterationContext iterationContext, Displacement out) {
    final Vertex v = node.getVertex();

    final LayoutState state = iterationContext.getState();

    final Vector3 nodePos = node.getPosition();
    final double pX = nodePos.getX();
    final double pY = nodePos.getY();
    final double pZ = nodePos.getZ();

    // The clipping box is a square of side 10 * spacing centered on the node, e.g. 500 for spacing
    // 50. Only x and y are tested against it.
    final double w = spacing * 5;
    final double minX = pX - w;
    final double minY = pY - w;
    final double size = 2 * w;
    final double maxX = minX + size;
    final double maxY = minY + size;

    double fX, fY, fZ;
    fX = fY = fZ = 0;

    for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
      final Vertex other = nc.node();
      if (v == other || other.firstOutEdge() == null) {
        continue;
      }

      final Vector3 otherNodePos = state.getNodeState(other).getPosition();
      final double oX = otherNodePos.getX();
      final double oY = otherNodePos.getY();
      final double oZ = otherNodePos.getZ();

      final double dX = pX - oX;
      final double dY = pY - oY;
      final double dZ = pZ - oZ;
      // Clamped so that a node sitting on the edge start does not divide by zero.
      final double invDist = 1 / Math.max(Math.sqrt(dX * dX + dY * dY + dZ * dZ), 0.001);

      boolean clip;
      for (Edge edge = other.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
        final Vertex source = v;
        final Vertex target = edge.target();
        clip = false;
        // source is always this node, so this excludes only edges that end here.
        if (source != target) {

          final double length = state.getEdgeState(edge).getLength();
          final double spacing2 = spacing + node.getRadius();
          // Despite the name this is a length, not a square: spacing 50, radius 10 and edge length
          // 80 give 100.
          final double rSq = Math.sqrt(spacing2 * spacing2 + length * length);

          final Vector3 targetNodePos = state.getNodeState(edge.target()).getPosition();
          if (!clipToNeighbors) {
            clip = true;
          } else if (RouteStep.intersects(minX, minY, maxX, maxY, oX, oY, targetNodePos.getX(), targetNodePos.getY())) {
            clip = true;
          }

          if (clip) {

            final double vX = targetNodePos.getX() - oX;
            final double vY = targetNodePos.getY() - oY;
            final double vZ = targetNodePos.getZ() - oZ;
            final double VSq = Math.sqrt(vX * vX + vY * vY + vZ * vZ);
            // Zero-length edges have no direction and are skipped.
            if (VSq < 0.001) continue;

            final double f1 = 1 / VSq;
            // signed distance of the node along the edge direction
            final double proj = (dX * vX + dY * vY + dZ * vZ) * f1;
            // Removing the projection leaves g1 as the perpendicular offset from the edge line. g1
            // is its squared length, floored at 0.001.
            final double s = -proj * f1;
            final double g1X = dX + s * vX;
            final double g1Y = dY + s * vY;
            final double g1Z = dZ + s * vZ;
            double g1 = g1X * g1X + g1Y * g1Y + g1Z * g1Z;
            if (g1 < 0.001) g1 = 0.001;

            // Positions of the edge's start and end along its direction, measured from the node's
            // foot point. t is the inverse distance to the end point.
            final double toStart = -proj;
            final double toEnd = toStart + VSq;
            final double t = 1 / Math.sqrt(toEnd * toEnd + g1);

            double o, p;
            // o acts along the edge and p perpendicular to it, both scaled by rSq.
            o = (t - invDist) * f1 * rSq;
            p = (toEnd * t - toStart * invDist) * rSq / g1;

            fX += vX * o + g1X * p;
            fY += vY * o + g1Y * p;
            fZ += vZ * o + g1Z * p;
          }
        }
      }
    }

    out.set(fX, fY, fZ);
    return out;
  }
}
