package app.layout.grouping;

import app.graph.Graph;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.LayoutContext;
import java.util.HashMap;
import java.util.Map;

/**
 * The group hierarchy of a graph, taken from its vertices' parents: a vertex with members is a
 * group, and the vertices without a parent are the members of a root that stands above them all.
 */
public class Grouping
{
  private final Vertex root = new Vertex(null, -1);
  private final Map<Vertex, Graph> members = new HashMap<>();

  public Grouping(LayoutContext graph)
  {
    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      Vertex v = nodes.next();
      members.computeIfAbsent(getGroup(v), g -> new Graph()).add(v);
    }
  }

  /**
   * Tells whether the graph has a group, that is a vertex with a parent.
   */
  public static boolean canGroup(LayoutContext graph)
  {
    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      if (nodes.next().parent() != null)
      {
        return true;
      }
    }
    return false;
  }

  public Vertex getRoot()
  {
    return root;
  }

  /**
   * Tells whether the vertex is a group, that is has members.
   */
  public boolean isGrouped(Vertex v)
  {
    return v != root && members.containsKey(v);
  }

  /**
   * Returns the group of the vertex: its parent, or the root.
   */
  public Vertex getGroup(Vertex v)
  {
    return v.parent() != null ? v.parent() : root;
  }

  /**
   * Returns the direct members of the group.
   */
  public Graph getMembers(Vertex group)
  {
    return members.getOrDefault(group, new Graph());
  }

  /**
   * Returns all vertices below the group, each inner group after its own members.
   */
  public Graph groupOf(Vertex group)
  {
    Graph below = new Graph();
    collect(group, below);
    return below;
  }

  private void collect(Vertex group, Graph below)
  {
    for (Vertex v : getMembers(group))
    {
      collect(v, below);
      below.add(v);
    }
  }

  /**
   * Forgets the hierarchy: afterwards no vertex is a group.
   */
  public void clear()
  {
    members.clear();
  }
}
