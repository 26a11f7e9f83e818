package app.layout.force;

import app.layout.GraphView;

/**
 * The owner of a view whose node bounds are kept in its {@link GraphBounds} store.
 */
class BoundsOwner
{
  private final GraphView view;
  private final BoundsListener boundsListener;

  BoundsOwner(GraphView view)
  {
    this.view = view;
    boundsListener = new NodeBoundsListener(this);
  }

  BoundsListener getBoundsListener()
  {
    return boundsListener;
  }

  static GraphView getView(BoundsOwner owner)
  {
    return owner.view;
  }
}
