/*
 * Tests OrganicLayout end to end and its configuration: a two-triangle graph laid out sequentially
 * and in parallel batches, option registration for plain and clustered layouts, group handling in
 * clustered runs, running until the nodes settle, and the listeners and forces handed out by
 * LayoutContext. doLayout writes final boxes back into the GraphView, so every check reads
 * positions from getSize after the run returns.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.GraphView;
import app.layout.grouping.Grouping;
import java.util.Map;
import java.util.Random;
import org.junit.jupiter.api.Test;

class OrganicLayoutTest
{
  /**
   * Two triangles, 0-1-2 and 3-4-5, joined by the edge 2-3.
   */
  private static final int[][] EDGES = {{0, 1}, {1, 2}, {2, 0}, {3, 4}, {4, 5}, {5, 3}, {2, 3}};

  /**
   * Measures between box corners; every node compared in these tests has the same size, so this
   * equals the distance between centres.
   */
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
      // All six start on the same spot, so only the layout can separate them.
      v[i] = g.createVertex("n" + i, -15, -15, 30, 30);
    }
    boolean[][] adjacent = new boolean[6][6];
    for (int[] e : EDGES)
    {
      g.createEdge(v[e[0]], v[e[1]]);
      // adjacent is filled both ways so it can be read with i < j below.
      adjacent[e[0]][e[1]] = adjacent[e[1]][e[0]] = true;
    }
    LayoutGraph data = new LayoutGraph(new app.layout.LayoutContext(g));
    // Pinning node 0 is what keeps its box at (-15, -15) through the run.
    data.getNodeData(v[0]).setPin(1);
    OrganicLayout layout = new OrganicLayout(false);
    LayoutConfiguration config = new LayoutConfiguration();
    config.setParallel(parallel);
    layout.configure(config);

    layout.doLayout(data);

    // The run leaves no state behind in the configuration.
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
    // The first check rules out a run that leaves the nodes stacked; the second requires every
    // joined pair to be closer than every unjoined pair.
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
    // A plain layout registers 6 options and a clustered one 11, each mapped to a Boolean flag; a
    // key can be a name or a RangeOption equal to the one registered.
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

    // Default spacing is 2, and both setters are read back unchanged.
    assertEquals(2, plain.getSpacing());
    plain.setSpacing(1);
    plain.setIterations(7);
    assertEquals(1, plain.getSpacing());
    assertEquals(7, plain.getIterations());
    // springHolder hands out the same object on each get.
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

    // a and b start 400 and more away from their group, so the run must link their NodeData to the
    // group's and size the group.
    layout.doLayout(data);

    assertSame(data.getNodeData(group), data.getNodeData(a).getParent());
    assertNull(data.getNodeData(other).getParent());
    assertTrue(data.getNodeData(group).isGroup());
    assertTrue(data.getNodeData(group).getRadius() >= 50);
    assertTrue(data.getNodeData(group).getMass() > 1);
    // clusterData still holds the grouping after the run, which lets the test see that it was
    // emptied.
    Grouping grouping = ClusterData.getGrouping(layout.clusterData());
    assertFalse(grouping.isGrouped(group), "the grouping is cleared after the run");
  }

  @Test
  void clusteredLayoutKeepsEachGroupWithItsMembersApartFromTheOther()
  {
    GraphView g = new GraphView();
    // The fixed seed gives the same start positions on every run.
    Random random = new Random(4);
    Vertex[] v = new Vertex[8];
    for (int i = 0; i < 8; i++)
    {
      v[i] = g.createVertex(random.nextDouble() * 280, random.nextDouble() * 280, 20, 20);
      // Nodes 0 and 4 are the groups; 1 to 3 belong to 0, and 5 to 7 belong to 4.
      if (i % 4 > 0)
      {
        v[i].setParent(v[i - i % 4]);
      }
      // Edges chain each group's members: 1-2, 2-3, 5-6 and 6-7.
      if (i % 4 > 1)
      {
        g.createEdge(v[i - 1], v[i]);
      }
    }
    LayoutGraph data = new LayoutGraph(new app.layout.LayoutContext(g));
    OrganicLayout layout = new OrganicLayout(true);

    layout.doLayout(data);

    for (int group = 0; group < 8; group += 4)
    {
      double cx = 0;
      double cy = 0;
      for (int i = group + 1; i < group + 4; i++)
      {
        Dimension2 box = g.getSize(v[i]);
        cx += box.x() / 3;
        cy += box.y() / 3;
        // 4 - group picks the other group's node: 4 for group 0 and 0 for group 4.
        assertTrue(distance(g, v[i], v[group]) < distance(g, v[i], v[4 - group]), "member " + i);
        for (int j = i + 1; j < 8; j++)
        {
          Dimension2 other = g.getSize(v[j]);
          // j % 4 == 0 skips the group nodes; every other pair, in the same group or not, must be
          // at least one box side (20) apart on some axis, so the boxes do not overlap.
          assertTrue(j % 4 == 0 || Math.abs(box.x() - other.x()) >= 20 || Math.abs(box.y() - other.y()) >= 20, i + " overlaps " + j);
        }
      }
      // the charge of three 20 by 20 members measured with the nodes' mean side, 20
      assertEquals(48.56, data.getNodeData(v[group]).getMass(), 0.01);
      Dimension2 node = g.getSize(v[group]);
      // The members' mean corner must lie within the group's radius of the group's own corner.
      assertTrue(Math.hypot(cx - node.x(), cy - node.y()) <= data.getNodeData(v[group]).getRadius());
    }
    assertFalse(ClusterData.getGrouping(layout.clusterData()).isGrouped(v[0]));
  }

  @Test
  void zeroIterationsRunUntilTheNodesSettle()
  {
    GraphView g = new GraphView();
    Vertex previous = g.createVertex(0, 0, 30, 30);
    for (int i = 1; i < 5; i++)
    {
      // Steps of 7 and 3 leave the 30 by 30 boxes heavily overlapped at the start.
      Vertex next = g.createVertex(i * 7, i * 3, 30, 30);
      g.createEdge(previous, next);
      previous = next;
    }
    OrganicLayout layout = new OrganicLayout(false);
    // Zero iterations makes the run continue until the nodes settle, so the test only needs it to
    // return with finite positions.
    layout.setIterations(0);

    layout.doLayout(new LayoutGraph(new app.layout.LayoutContext(g)));

    for (Vertex v : g.nodeArray())
    {
      assertTrue(Double.isFinite(g.getSize(v).x()) && Double.isFinite(g.getSize(v).y()));
    }
  }

  @Test
  void forceContextHandsOutListenersAndForces()
  {
    LayoutContext context = new LayoutContext();
    // The pre-step and post-step getters each return one cached listener, the two differ, and
    // createListener builds a new one on every call.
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
    // clearResult, even with null arguments, drops the context's grouping and empties it, so the
    // parent (the vertex created second) is no longer grouped.
    context.createListener().clearResult(null, null);
    assertNull(LayoutContext.getGrouping(context));
    assertFalse(grouping.isGrouped(g.nodeArray()[1]));
  }
}
