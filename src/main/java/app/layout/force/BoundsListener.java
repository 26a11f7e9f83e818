package app.layout.force;

/**
 * Listens to changes of node bounds.
 */
interface BoundsListener
{
  void updateNodeBounds(NodeBoundsChange change);
}
