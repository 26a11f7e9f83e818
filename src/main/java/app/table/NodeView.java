package app.table;

import a.graph.Graph;

/**
 * A view of one graph of a controller's hierarchy.
 */
interface NodeView
{
  /**
   * Returns the graph this view shows.
   */
  Graph getOwner();
}
