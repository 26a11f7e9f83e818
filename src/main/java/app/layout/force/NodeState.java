package app.layout.force;

import app.graph.Vertex;

/**
 * The state of a node during a layout run.
 */
public interface NodeState extends ForceNode
{
  Vertex getVertex();

  int getLayer();

  /**
   * Returns the length of the node's last move.
   */
  double getDisplacement();
}
