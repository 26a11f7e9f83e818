package app.layout.force;

import app.layout.GraphView;

/**
 * Builds force data and a step context for a graph in tests.
 */
final class Graphs
{
  final GraphView graph = new GraphView();
  private LayoutGraph data;

  /**
   * Adds a node of the given size centred at (x, y).
   */
  app.graph.Vertex node(double x, double y, double size)
  {
    return graph.createVertex(x - size / 2, y - size / 2, size, size);
  }

  LayoutGraph data()
  {
    if (data == null)
    {
      data = new LayoutGraph(new app.layout.LayoutContext(graph));
    }
    return data;
  }

  NodeData at(app.graph.Vertex v)
  {
    return data().getNodeData(v);
  }

  StepContext context(double width, double height, int iterations)
  {
    return new StepContext(data(), new LayoutConfiguration(), width, height, iterations);
  }
}
