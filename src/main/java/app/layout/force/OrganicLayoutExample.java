package app.layout.force;

import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.GraphView;

/**
 * Lays out a small graph with the organic layout and prints each node's position.
 */
public final class OrganicLayoutExample
{
  private OrganicLayoutExample()
  {
  }

  public static void main(String[] args)
  {
    GraphView graph = new GraphView();
    Vertex[] nodes = new Vertex[6];
    for (int i = 0; i < nodes.length; i++)
    {
      nodes[i] = graph.createVertex("n" + i, 0, 0, 30, 30);
    }
    // Two triangles joined by one edge.
    int[][] edges = {{0, 1}, {1, 2}, {2, 0}, {3, 4}, {4, 5}, {5, 3}, {2, 3}};
    for (int[] e : edges)
    {
      graph.createEdge(nodes[e[0]], nodes[e[1]]);
    }
    new OrganicLayout(false).doLayout(new LayoutGraph(new app.layout.LayoutContext(graph)));
    for (int i = 0; i < nodes.length; i++)
    {
      Dimension2 box = graph.getSize(nodes[i]);
      System.out.printf("n%d: x=%.1f y=%.1f%n", i, box.x() + box.width() / 2, box.y() + box.height() / 2);
    }
  }
}
