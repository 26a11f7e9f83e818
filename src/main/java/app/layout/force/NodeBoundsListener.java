package app.layout.force;

/**
 * Listener that updates the GraphBounds data structure with changes to the node bounds
 * of the nodes of the layout graph.
 */
class NodeBoundsListener implements BoundsListener {
  /**
   * Creates a new instance of NodeBoundsListener.
   */
  NodeBoundsListener(BoundsOwner boundsOwner) {
    this.boundsOwner = boundsOwner;
  }

  /**
   * Copies both corners of the changed node's bounds into GraphBounds, keyed by its vertex,
   * minimum first.
   */
  public void updateNodeBounds(final NodeBoundsChange change) {
    GraphBounds.of(BoundsOwner.getView(boundsOwner)).setMin(change.getNodeState().getVertex(),
        change.getMinX(), change.getMinY(), change.getMinZ());
    GraphBounds.of(BoundsOwner.getView(boundsOwner)).setMax(change.getNodeState().getVertex(),
        change.getMaxX(), change.getMaxY(), change.getMaxZ());
  }

  private final BoundsOwner boundsOwner;
}
