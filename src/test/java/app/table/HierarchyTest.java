/*
 * Covers child handlers registering nested graphs with one shared GraphController, and the
 * controller's child-graph iterator. It also covers CompositeDataProvider, which reads from a node
 * map or an edge map by element kind, and Segment's normalised values.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import a.graph.Element;
import a.graph.Graph;
import app.graph.Edge;
import app.graph.HashMapping;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import java.util.Iterator;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class HierarchyTest
{
  @Test
  void childHandlersAttachToTheSharedControllerAndDetach()
  {
    Graph root = new Graph();
    Graph child = new Graph();
    Graph grandChild = new Graph();
    GraphController controller = new GraphController(root);
    ChildNodeHandler rootHandler = controller.getHandler();

    NodeView view = rootHandler.createChild(child);
    assertSame(view, GraphController.nodeModelFor(controller, child).view);
    assertSame(root, GraphController.graphDataFor(controller, child).getOwner());
    assertTrue(rootHandler.state.contains(child));

    NodeView inner = ((ChildNodeHandler) view).createChild(grandChild);
    assertSame(inner, GraphController.nodeModelFor(controller, grandChild).view);
    assertSame(child, GraphController.graphDataFor(controller, grandChild).getOwner());

    rootHandler.removeChild(child);
    assertNull(GraphController.nodeModelFor(controller, child).view);
    assertNull(GraphController.graphDataFor(controller, child).getOwner());
    assertFalse(rootHandler.state.contains(child));
  }

  @Test
  void convertingIteratorSkipsNullConversions()
  {
    Graph root = new Graph();
    Graph a = new Graph();
    Graph b = new Graph();
    root.add(new Element());
    root.add(a);
    root.add(new Element());
    root.add(b);
    Iterator it = new GraphController(root).childGraphs();
    assertTrue(it.hasNext());
    assertTrue(it.hasNext());
    assertSame(a, it.next());
    assertThrows(UnsupportedOperationException.class, it::remove);
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    assertThrows(NoSuchElementException.class, it::next);
  }

  @Test
  void compositeProviderReadsByElementKind()
  {
    LayoutGraph graph = new LayoutGraph();
    Vertex v = graph.createVertex(0, 0, 1, 1);
    Edge e = graph.createEdge(v, v);
    HashMapping nodes = new HashMapping();
    HashMapping edges = new HashMapping();
    nodes.put(v, 7);
    nodes.put(e, 99);
    edges.put(e, 2.5);
    edges.put(v, 99);
    CompositeDataProvider provider = new CompositeDataProvider(nodes, edges);
    assertEquals(7, provider.getInt(v));
    assertEquals(7.0, provider.getDouble(v));
    assertEquals(2.5, provider.getDouble(e));
    assertEquals(2.5, provider.get(e));
    edges.put(e, true);
    assertTrue(provider.getBool(e));
    nodes.put("x", 1);
    assertNull(provider.get("x"));
    assertFalse(provider.getBool(null));
    assertEquals(0.0, provider.getDouble("x"));
    assertEquals(0, provider.getInt("x"));
  }

  @Test
  void segmentKeepsAbsoluteLengthAndBounds()
  {
    Segment s = new Segment(-2.0, 0.5);
    assertEquals(0, s.getX());
    assertEquals(2.0, s.getRadius());
    assertEquals(Segment.KIND_NONE, s.getKind());
    assertEquals(0.5, s.getWeight());
    assertNull(s.getBounds());
    s.setBounds(1, 2, 3, 2);
    assertEquals(3, s.getBounds().getEnd().getX());
    assertTrue(s.getBounds().isBend());
    Segment t = new Segment(4, 1.5, -3.5, true, Segment.KIND_SECOND, 2);
    assertEquals(1.5, t.getX());
    assertEquals(3.5, t.getRadius());
    assertTrue(t.isReversed());
  }
}
