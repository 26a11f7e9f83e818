package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.GraphView;
import app.layout.LayoutContext;
import java.util.HashMap;
import java.util.Map;

/**
 * The force data of every element of a graph, created from the vertices' boxes.
 */
public class LayoutGraph
{
  private final LayoutContext context;
  private final Map<Vertex, NodeData> nodes = new HashMap<>();
  private final Map<Edge, EdgeData> edges = new HashMap<>();
  private int version;

  public LayoutGraph(LayoutContext context)
  {
    this.context = context;
    for (Vertex v : context.nodeArray())
    {
      Dimension2 box = context.getSize(v);
      nodes.put(v, new NodeData(v, box.x() + box.width() / 2, box.y() + box.height() / 2,
          box.width(), box.height()));
    }
    for (EdgeIterator it = context.getGraph().edgeIterator(); it.hasNext(); it.advance())
    {
      Edge e = it.next();
      edges.put(e, new EdgeData(e, nodes.get(e.source()), nodes.get(e.target())));
    }
  }

  public LayoutContext getContext()
  {
    return context;
  }

  public NodeData getNodeData(Vertex v)
  {
    return nodes.get(v);
  }

  public ForceNode getNode(Vertex v)
  {
    return nodes.get(v);
  }

  public EdgeData getEdgeData(Edge e)
  {
    return edges.get(e);
  }

  /**
   * Returns the version of the graph, which changes whenever the graph changes.
   */
  public int getVersion()
  {
    return version;
  }

  /**
   * Writes every node's position back into its vertex's box and, when the graph is a
   * {@link GraphView}, sends each box to the view's {@link GraphBounds} store through its
   * {@link BoundsOwner}.
   */
  public void writeBack()
  {
    BoundsListener bounds = context.getGraph() instanceof GraphView
        ? new BoundsOwner((GraphView) context.getGraph()).getBoundsListener() : null;
    for (NodeData n : nodes.values())
    {
      Dimension2 box = context.getSize(n.getVertex());
      box.setLocation(n.getX() - box.width() / 2, n.getY() - box.height() / 2);
      if (bounds != null)
      {
        bounds.updateNodeBounds(new NodeBoundsChange(n, new DenseVector3(box.x(), box.y(), 0),
            new DenseVector3(box.x() + box.width(), box.y() + box.height(), 0)));
      }
    }
  }
}
