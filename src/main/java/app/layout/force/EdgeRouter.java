package app.layout.force;

import app.graph.Edge;
import java.awt.EventQueue;

/**
 * Updates edges after their nodes moved: each update runs later on the event thread, through the
 * updater the router holds then.
 */
class EdgeRouter
{
  /**
   * Updates the presentation of an edge.
   */
  interface Updater
  {
    void updateEdge(Edge edge);
  }

  private Updater updater;

  EdgeRouter(Updater updater)
  {
    this.updater = updater;
  }

  void setUpdater(Updater updater)
  {
    this.updater = updater;
  }

  /**
   * Queues the update of an edge on the event thread.
   */
  void route(Edge originalEdge)
  {
    EventQueue.invokeLater(new EdgeUpdateTask(this, originalEdge));
  }

  static Updater getUpdater(EdgeRouter router)
  {
    return router.updater;
  }
}
