package app.layout.force;

/**
 * Gives the force data of the elements of a layout graph, for objects that stand for them.
 */
public abstract class GraphAccessor
{
  /**
   * The configuration whose running state the lookups use, or null when they use none.
   */
  protected LayoutConfiguration layout;

  public abstract NodeData getNodeData(LayoutGraph graph, Object node);

  public abstract EdgeData getEdgeData(LayoutGraph graph, Object edge);
}
