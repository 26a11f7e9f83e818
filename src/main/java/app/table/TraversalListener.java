package app.table;

import app.graph.Edge;
import app.graph.Vertex;

/**
 * Receives the steps of a {@link GraphTraversal}; a false answer stops it.
 */
interface TraversalListener
{
  void startVertex(Vertex start);

  void beginLevel(int level);

  void edgeTraversed(Vertex from, Edge edge, Vertex to, int level);

  /**
   * Tells of a vertex reached for the first time; false stops the traversal at once.
   */
  boolean vertexDiscovered(Vertex from, Edge edge, Vertex to, int level);

  /**
   * Tells of the end of a level; false stops the traversal before the next one.
   */
  boolean endLevel(int level);
}
