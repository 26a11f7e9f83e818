// minimal: full class from issue 3
package app.layout.grouping;

import app.graph.Vertex;

public class Grouping
{
  /**
   * Tells whether the vertex is a group node: some vertex of its graph has it as parent.
   */
  public boolean isGrouped(Vertex v)
  {
    for (Vertex u : v.getGraph().nodeArray())
    {
      if (u.parent() == v)
      {
        return true;
      }
    }
    return false;
  }
}
