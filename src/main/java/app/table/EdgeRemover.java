package app.table;

import app.graph.Edge;
import app.graph.GraphListener;
import java.util.Collection;

/**
 * Watches an edge through the listeners of the graph holding it: it installs an
 * {@link EdgeRemovedListener}, and once the edge is removed from the graph it removes that
 * listener and counts as removed.
 */
class EdgeRemover
{
  private final Collection<GraphListener> listeners;
  private final EdgeRemovedListener listener;
  private boolean removed;

  EdgeRemover(Collection<GraphListener> listeners, Edge edge)
  {
    this.listeners = listeners;
    listener = new EdgeRemovedListener(this, edge);
    listeners.add(listener);
  }

  static void removeEdge(EdgeRemover remover)
  {
    remover.listeners.remove(remover.listener);
    remover.removed = true;
  }

  boolean isRemoved()
  {
    return removed;
  }
}
