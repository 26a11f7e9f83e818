package a.data;

import a.graph.Graph;

/**
 * The data a controller keeps for one graph: the graph that owns it while it is attached.
 */
public class GraphData
{
  private Graph owner;

  public Graph getOwner()
  {
    return owner;
  }

  public void setOwner(Graph owner)
  {
    this.owner = owner;
  }
}
