/*
 * Runnable that, when run, asks the updater obtained from its edge router to update the one edge
 * given at construction.
 */
package app.layout.force;

import app.graph.Edge;

class EdgeUpdateTask implements Runnable {
  EdgeUpdateTask(EdgeRouter edgeRouter, Edge originalEdge) {
    this.edgeRouter = edgeRouter;
    this.originalEdge = originalEdge;
  }

  public void run() {
    EdgeRouter.getUpdater(edgeRouter).updateEdge(originalEdge);
  }
  private final EdgeRouter edgeRouter;
  private final Edge originalEdge;
}
