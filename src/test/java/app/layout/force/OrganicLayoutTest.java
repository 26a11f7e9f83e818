package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.GraphView;
import app.layout.grouping.Grouping;
import java.util.Map;
import org.junit.jupiter.api.Test;

class OrganicLayoutTest
{
  private static final int[][] EDGES = {{0, 1}, {1, 2}, {2, 0}, {3, 4}, {4, 5}, {5, 3}, {2, 3}};

  private static double distance(GraphView g, Vertex a, Vertex b)
  {
    Dimension2 p = g.getSize(a);
    Dimension2 q = g.getSize(b);
    return Math.hypot(p.x() - q.x(), p.y() - q.y());
  }

  /**
   * Lays out two triangles joined by an edge, node 0 pinned at (-15, -15), all others starting at
   * one spot; checks the pinned box and that every edge is shorter than every non-edge.
   */
  private static void layOut(boolean parallel)
  {
    GraphView g = new GraphView();
    Vertex[] v = new Vertex[6];
    for (int i = 0; i < v.length; i++)
    {
      v[i] = g.createVertex("n" + i, -15, -15, 30, 30);
    }
    boolean[][] adjacent = new boolean[6][6];
    for (int[] e : EDGES)
    {
      g.createEdge(v[e[0]], v[e[1]]);
      adjacent[e[0]][e[1]] = adjacent[e[1]][e[0]] = true;
    }
    LayoutGraph data = new LayoutGraph(new app.layout.LayoutContext(g));
    data.getNodeData(v[0]).setPin(1);
    OrganicLayout layout = new OrganicLayout(false);
    LayoutConfiguration config = new LayoutConfiguration();
    config.setParallel(parallel);
    layout.configure(config);

    layout.doLayout(data);

    assertNull(config.getState());
    assertEquals(-15, g.getSize(v[0]).x());
    assertEquals(-15, g.getSize(v[0]).y());
    double longestEdge = 0;
    double shortestOther = Double.MAX_VALUE;
    for (int i = 0; i < 6; i++)
    {
      for (int j = i + 1; j < 6; j++)
      {
        double d = distance(g, v[i], v[j]);
        if (adjacent[i][j]) longestEdge = Math.max(longestEdge, d); else shortestOther = Math.min(shortestOther, d);
      }
    }
    assertTrue(longestEdge > 30, "nodes were spread: " + longestEdge);
    assertTrue(longestEdge < shortestOther, longestEdge + " < " + shortestOther);
  }

  @Test
  void layOutSequentially()
  {
    layOut(false);
  }

  @Test
  void layOutInParallelBatches()
  {
    layOut(true);
  }

  @Test
  void configureRegistersOptionsAndModelsRoundTrip()
  {
    OrganicLayout plain = new OrganicLayout(false);
    LayoutConfiguration config = new LayoutConfiguration();
    plain.configure(config);
    assertEquals(6, config.getOptions().size());
    assertEquals(true, config.getOptions().get(new RangeOption("power", RangeOption.TYPE, 0, 200)));
    assertEquals(true, config.getOptions().get("strength"));

    OrganicLayout clustered = new OrganicLayout(true);
    config = new LayoutConfiguration();
    clustered.configure(config);
    Map<Object, Boolean> options = config.getOptions();
    assertEquals(11, options.size());
    assertEquals(true, options.get("mode"));
    assertEquals(false, options.get("grouping"));
    assertEquals(false, options.get(new RangeOption("maxSize", RangeOption.TYPE, 0, 200)));

    assertEquals(2, plain.getSpacing());
    plain.setSpacing(1);
    plain.setIterations(7);
    assertEquals(1, plain.getSpacing());
    assertEquals(7, plain.getIterations());
    assertSame(plain.springHolder.get(), plain.springHolder.get());
  }

  @Test
  void clusteredLayoutGroupsPullsAndClears()
  {
    GraphView g = new GraphView();
    Vertex group = g.createVertex("g", 0, 0, 30, 30);
    Vertex a = g.createVertex("a", 400, 0, 20, 20);
    Vertex b = g.createVertex("b", -400, 300, 20, 20);
    Vertex other = g.createVertex("o", 100, 100, 20, 20);
    a.setParent(group);
    b.setParent(group);
    g.createEdge(a, other);
    LayoutGraph data = new LayoutGraph(new app.layout.LayoutContext(g));
    OrganicLayout layout = new OrganicLayout(true);

    layout.doLayout(data);

    assertSame(data.getNodeData(group), data.getNodeData(a).getParent());
    assertNull(data.getNodeData(other).getParent());
    assertTrue(data.getNodeData(group).isGroup());
    assertTrue(data.getNodeData(group).getRadius() >= 50);
    assertTrue(data.getNodeData(group).getMass() > 1);
    Grouping grouping = ClusterData.getGrouping(layout.clusterData());
    assertFalse(grouping.isGrouped(group), "the grouping is cleared after the run");
  }

  @Test
  void forceContextHandsOutListenersAndForces()
  {
    LayoutContext context = new LayoutContext();
    assertSame(context.getPreStepListener(), context.getPreStepListener());
    assertSame(context.getPostStepListener(), context.getPostStepListener());
    assertNotSame(context.getPreStepListener(), context.getPostStepListener());
    assertNotSame(context.createListener(), context.createListener());
    assertSame(context.getPrimaryForce(), context.getPrimaryForce());
    assertTrue(context.getSecondaryForce() instanceof NodeSpacingForce);

    GraphView g = new GraphView();
    g.createVertex(0, 0, 10, 10).setParent(g.createVertex(0, 0, 10, 10));
    Grouping grouping = new Grouping(new app.layout.LayoutContext(g));
    LayoutContext.setGrouping(context, grouping);
    context.createListener().clearResult(null, null);
    assertNull(LayoutContext.getGrouping(context));
    assertFalse(grouping.isGrouped(g.nodeArray()[1]));
  }
}
