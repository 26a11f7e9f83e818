package app.table;

/**
 * The model a controller keeps for one graph: the view attached to it, or null.
 */
final class NodeModel
{
  NodeView view;
}
