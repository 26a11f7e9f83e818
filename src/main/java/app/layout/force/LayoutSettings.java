package app.layout.force;

import app.graph.Vertex;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings of an organic layout: the names of its options and the grid cells of its nodes.
 */
final class LayoutSettings
{
  private Map<Vertex, NodeCell> cells;

  String getStrength()
  {
    return "strength";
  }

  String getDistance()
  {
    return "distance";
  }

  String getMode()
  {
    return "mode";
  }

  String getRange()
  {
    return "range";
  }

  String getLength()
  {
    return "length";
  }

  String getPower()
  {
    return "power";
  }

  /**
   * Puts a node into a grid cell.
   */
  void setCell(Vertex node, NodeCell cell)
  {
    if (cells == null)
    {
      cells = new HashMap<>();
    }
    cells.put(node, cell);
  }

  /**
   * Returns the grid cells of the nodes, or null when no node has one.
   */
  Map<Vertex, NodeCell> cells()
  {
    return cells;
  }

  /**
   * Returns the grid cell of the node, or null.
   */
  NodeCell getCell(NodeState node)
  {
    return cells == null ? null : cells.get(node.getVertex());
  }
}
