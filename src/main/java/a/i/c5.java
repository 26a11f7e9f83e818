package a.i;

import app.table.NodeRealizer;

/**
 * Realizer configuration part: updates a realizer when its configuration is applied.
 */
public interface c5
{
  void apply(NodeRealizer realizer);
}
