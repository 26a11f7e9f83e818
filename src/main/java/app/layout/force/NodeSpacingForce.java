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
          final double clearance = spacing + node.getRadius();
          // A length: spacing 50, radius 10 and edge length 80 give 100.
          final double reach = Math.sqrt(clearance * clearance + length * length);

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
            final double vLength = Math.sqrt(vX * vX + vY * vY + vZ * vZ);
            // Zero-length edges have no direction and are skipped.
            if (vLength < 0.001) continue;

            final double invVLength = 1 / vLength;
            // signed distance of the node along the edge direction
            final double proj = (dX * vX + dY * vY + dZ * vZ) * invVLength;
            // Removing the projection leaves perp as the perpendicular offset from the edge line.
            // perpSq is its squared length, floored at 0.001.
            final double s = -proj * invVLength;
            final double perpX = dX + s * vX;
            final double perpY = dY + s * vY;
            final double perpZ = dZ + s * vZ;
            double perpSq = perpX * perpX + perpY * perpY + perpZ * perpZ;
            if (perpSq < 0.001) perpSq = 0.001;

            // Positions of the edge's start and end along its direction, measured from the node's
            // foot point. t is the inverse distance to the end point.
            final double toStart = -proj;
            final double toEnd = toStart + vLength;
            final double t = 1 / Math.sqrt(toEnd * toEnd + perpSq);

            double o, p;
            // o acts along the edge and p perpendicular to it, both scaled by reach.
            o = (t - invDist) * invVLength * reach;
            p = (toEnd * t - toStart * invDist) * reach / perpSq;

            fX += vX * o + perpX * p;
            fY += vY * o + perpY * p;
            fZ += vZ * o + perpZ * p;
          }
        }
      }
    }

    out.set(fX, fY, fZ);
    return out;
  }
}
