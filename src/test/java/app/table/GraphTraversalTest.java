/*
 * Checks GraphTraversal's level-by-level search by logging every listener callback as a short
 * token: s for a start, L and E for the start and end of a level, a>b for a traversed edge and d
 * for a discovery. Each token is tagged with a vertex index or a level. Direction 1 follows edges
 * forward, 2 backward and 3 both ways, and depth 0 means no limit. The listener can end the search
 * through its boolean returns.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.table.graph.Graph;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class GraphTraversalTest
{
  private final LayoutGraph lg = new LayoutGraph();
  private final Graph graph = new Graph();
  private final List<String> log = new ArrayList<>();
  private int stopAfter = Integer.MAX_VALUE;
  private boolean stopAtLevelEnd;

  private final TraversalListener listener = new TraversalListener()
  {
    public void startVertex(Vertex start)
    {
      log.add("s" + start.index());
    }

    public void beginLevel(int level)
    {
      log.add("L" + level);
    }

    public void edgeTraversed(Vertex from, Edge edge, Vertex to, int level)
    {
      log.add(from.index() + ">" + to.index());
    }

    public boolean vertexDiscovered(Vertex from, Edge edge, Vertex to, int level)
    {
      log.add("d" + to.index());
      // Returns false once stopAfter counts down to 0, and the traversal stops at that discovery.
      return --stopAfter > 0;
    }

    public boolean endLevel(int level)
    {
      log.add("E" + level);
      // Returning false here ends the search after the level that just finished.
      return !stopAtLevelEnd;
    }
  };

  private Vertex[] chain(int n)
  {
    Vertex[] v = new Vertex[n];
    for (int i = 0; i < n; i++)
    {
      v[i] = lg.createVertex(0, 0, 1, 1);
      if (i > 0) lg.createEdge(v[i - 1], v[i]);
    }
    return v;
  }

  private String run(int direction, int depth, boolean track, Vertex... starts)
  {
    log.clear();
    new GraphTraversal(graph, (byte) direction, depth, track).traverse(List.of(starts), listener);
    return String.join(" ", log);
  }

  @Test
  void searchesByLevelsInEachDirectionToADepth()
  {
    Vertex[] v = chain(4);
    assertEquals("s0 L1 0>1 d1 E1 L2 1>2 d2 E2", run(1, 2, false, v[0]));
    assertEquals("s0 L1 0>1 d1 E1 L2 1>2 d2 E2 L3 2>3 d3 E3 L4 E4", run(1, 0, false, v[0]));
    assertEquals("s3 L1 3>2 d2 E1", run(2, 1, false, v[3]));
    // At level 2, edges back to vertices already discovered (2>1, 0>1) are still reported but not
    // discovered again.
    assertEquals("s1 L1 1>2 d2 1>0 d0 E1 L2 2>3 d3 2>1 0>1 E2", run(3, 2, false, v[1]));
    // The repeated start v[0] is logged once.
    assertEquals("s0 s2 L1 0>1 d1 2>3 d3 E1", run(1, 1, false, v[0], v[2], v[0]));
  }

  @Test
  void listenerStopsAtDiscoveryOrLevelEnd()
  {
    Vertex[] v = chain(4);
    stopAfter = 2;
    // The second discovery returns false, so E2 never appears.
    assertEquals("s0 L1 0>1 d1 E1 L2 1>2 d2", run(1, 0, false, v[0]));
    stopAfter = Integer.MAX_VALUE;
    stopAtLevelEnd = true;
    assertEquals("s0 L1 0>1 d1 E1", run(1, 0, false, v[0]));
  }

  @Test
  void groupEdgesCountThroughMappedEndsAndVisitedGroups()
  {
    Vertex group = lg.createVertex(0, 0, 9, 9);
    Vertex inner = lg.createVertex(0, 0, 1, 1);
    Vertex sibling = lg.createVertex(0, 0, 1, 1);
    Vertex outside = lg.createVertex(0, 0, 1, 1);
    inner.setParent(group);
    sibling.setParent(group);
    graph.setMappedEnds(lg.createEdge(group, outside), inner, outside);
    graph.setMappedEnds(lg.createEdge(outside, group), outside, sibling);
    graph.setMappedEnds(lg.createEdge(group, group), inner, sibling);

    assertEquals("s1 L1 1>3 d3 1>2 d2 E1", run(3, 1, false, inner));
    assertEquals("s2 L1 2>3 d3 2>1 d1 E1", run(3, 1, false, sibling));
    assertEquals("s0 L1 E1", run(3, 1, false, group));
    // nested vertices of a visited start are reached but never discovered
    assertEquals("s0 L1 0>3 d3 0>2 0>3 0>1 E1", run(3, 1, true, group));
  }
}
