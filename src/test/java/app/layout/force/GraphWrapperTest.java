/*
 * Tests GraphWrapper, which finds nodes, edges and their force data through the layout state held
 * by a LayoutConfiguration, and OrganicGraphAccessor, which reads a LayoutGraph directly. The
 * fixture builds a two-node, one-edge view with its LayoutGraph, and state() wraps that data in a
 * LayoutState whose node and edge lookups delegate to it. Lookups accept an element or its name,
 * give null for unknown names, foreign elements or a missing state, and throw on null elements.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.GraphView;
import app.layout.LayoutContext;
import org.junit.jupiter.api.Test;

class GraphWrapperTest
{
  private final GraphView view = new GraphView();
  private final Vertex a = view.createVertex("a", 0, 0, 10, 10);
  private final Vertex b = view.createVertex("b", 40, 0, 10, 10);
  /**
   * The names a, b and ab let the lookups below find elements by name as well as by object.
   */
  private final Edge ab = view.createEdge("ab", a, b);
  /**
   * data holds the force-side node and edge data that the state hands out and the assertions
   * compare against.
   */
  private final LayoutGraph data = new LayoutGraph(new LayoutContext(view));

  /** A running state over the view that hands out the force data. */
  private LayoutState state()
  {
    // Only the two lookups and getGraph carry data; the counters and measures return fixed values
    // that these tests never read.
    return new LayoutState()
    {
      public NodeState getNodeState(Vertex node) { return data.getNodeData(node); }
      public LayoutEdge getEdgeState(Edge edge) { return data.getEdgeData(edge); }
      public int getIterationCount() { return 0; }
      public double getTemperature() { return 0; }
      public double getTotalForce() { return 0; }
      public double getStepSize() { return 0; }
      public double getEnergy() { return 0; }
      public double getMaxDisplacement() { return 0; }
      public double getTotalDisplacement() { return 0; }
      public double getMinDistance() { return 0; }
      public double getMaxDistance() { return 0; }
      public Vector3 getCenter() { return null; }
      public int getEdgeCount() { return 1; }
      public app.layout.LayoutGraph getGraph() { return view; }
    };
  }

  @Test
  void resolvesOriginalsAndOwnElementsOfTheRunningGraph()
  {
    LayoutConfiguration config = new LayoutConfiguration();
    // The wrapper reads the state from the configuration, so lookups find nothing until a state is
    // set.
    config.setState(state());
    GraphWrapper wrapper = new GraphWrapper(config);

    assertSame(view, wrapper.getGraph());
    assertSame(a, wrapper.findNode("a"));
    assertSame(a, wrapper.findNode(a));
    assertSame(ab, wrapper.findEdge("ab"));
    assertSame(ab, wrapper.findEdge(ab));
    assertSame(data.getNodeData(b), wrapper.getNodeLayout(b));
    assertSame(data.getEdgeData(ab), wrapper.getEdgeLayout(ab));
    // getNodeData takes a name as well as a vertex and resolves either against the LayoutGraph it
    // is given.
    assertSame(data.getNodeData(a), wrapper.getNodeData(data, "a"));
    assertSame(data.getNodeData(a), wrapper.getNodeData(data, a));
    assertSame(data.getEdgeData(ab), wrapper.getEdgeData(data, "ab"));
  }

  @Test
  void unknownObjectsAndForeignElementsResolveToNull()
  {
    LayoutConfiguration config = new LayoutConfiguration();
    config.setState(state());
    GraphWrapper wrapper = new GraphWrapper(config);
    GraphView other = new GraphView();
    Vertex foreign = other.createVertex(0, 0, 1, 1);

    // A name that is not in the graph, a vertex of another view and an edge between foreign
    // vertices all resolve to null rather than an error.
    assertNull(wrapper.findNode("zz"));
    assertNull(wrapper.findNode(foreign));
    assertNull(wrapper.findEdge(other.createEdge(foreign, foreign)));
    assertNull(wrapper.getNodeLayout(foreign));
    assertNull(wrapper.getNodeData(data, "zz"));
  }

  @Test
  void withoutRunningStateEveryLookupIsNull()
  {
    // With no state set there is no graph to search, so even a real vertex or name finds nothing.
    GraphWrapper wrapper = new GraphWrapper(new LayoutConfiguration());

    assertNull(wrapper.getGraph());
    assertNull(wrapper.findNode("a"));
    assertNull(wrapper.findEdge("ab"));
    assertNull(wrapper.getNodeLayout(a));
    assertNull(wrapper.getEdgeLayout(ab));
    assertNull(wrapper.getNodeData(data, "a"));
    assertNull(wrapper.getEdgeData(data, "ab"));
  }

  @Test
  void nullElementsAreRejected()
  {
    GraphWrapper wrapper = new GraphWrapper(new LayoutConfiguration());

    // The null checks run before any state is consulted: findNode and findEdge throw with these
    // messages, and the two layout getters throw without a checked message.
    assertEquals("Node must not be null", assertThrows(NullPointerException.class, () -> wrapper.findNode(null)).getMessage());
    assertEquals("Edge must not be null", assertThrows(NullPointerException.class, () -> wrapper.findEdge(null)).getMessage());
    assertThrows(NullPointerException.class, () -> wrapper.getNodeLayout(null));
    assertThrows(NullPointerException.class, () -> wrapper.getEdgeLayout(null));
  }

  @Test
  void organicAccessorGivesTheForceDataOfOwnElements()
  {
    // The accessor needs no configuration or running state.
    OrganicGraphAccessor accessor = new OrganicGraphAccessor();

    assertSame(data.getNodeData(a), accessor.getNodeData(data, a));
    assertSame(data.getEdgeData(ab), accessor.getEdgeData(data, ab));
  }
}
