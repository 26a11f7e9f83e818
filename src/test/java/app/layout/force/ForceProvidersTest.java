/*
 * Unit tests for small force-layout helpers: two falloff value functions, a mapping-backed
 * transformer, two node predicates, a rectangle adapter and a node comparator. Each test builds
 * its objects directly and checks them through their public methods, so the tests share no state
 * and can run in any order.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.HashMapping;
import app.graph.Vertex;
import app.layout.GraphView;
import app.layout.grouping.Grouping;
import app.layout.geometry.Rect;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ForceProvidersTest
{
  @Test
  void linearHalfFalloffIsZeroUpToOneHalfThenLinear()
  {
    ValueFunction f = new LinearHalfFalloff();

    // The three asserted points (0.5 to 0, 0.75 to 0.5, 1 to 1) all fit 2 × (x − 0.5), a straight
    // ramp that starts at the one-half cutoff.
    assertEquals(0.5, f.transform(0.75), 1e-12);
    assertEquals(1, f.transform(1), 1e-12);
    assertEquals(0, f.transform(0.5));
    assertEquals(0, f.transform(0.2));
    // The boundary value 0.5 itself is accepted, while 0.51 just above it is not.
    assertTrue(f.accepts(0.5));
    assertFalse(f.accepts(0.51));
    assertEquals("Linear 0.5", f.getName());
  }

  @Test
  void quadraticFalloffSquaresOnlyPositiveValues()
  {
    ValueFunction f = new QuadraticFalloff();

    assertEquals(9, f.transform(3));
    assertEquals(0, f.transform(0));
    // Zero and negative inputs both give 0, so −2 does not square to 4.
    assertEquals(0, f.transform(-2));
    assertEquals("Quad", f.getName());
  }

  @Test
  void fallbackTransformerMapsThroughTheOwnersMappingElseToTheKey()
  {
    HashMapping mapping = new HashMapping();
    mapping.put("k", "v");
    // A key stored with a null value falls back to the key itself, just like a key that was never
    // stored.
    mapping.put("n", null);
    TransformerOwner owner = new TransformerOwner(mapping);

    assertEquals("v", owner.getTransformer().get("k"));
    assertEquals("x", owner.getTransformer().get("x"));
    assertEquals("n", owner.getTransformer().get("n"));
    // Adding x after the transformer was first used changes its next answer, so it reads the
    // owner's mapping on every call rather than keeping a snapshot.
    mapping.put("x", "y");
    assertEquals("y", owner.getTransformer().get("x"));
  }

  @Test
  void networkSelectedPredicateReadsTheNodesSelection()
  {
    HashMapping nodeData = new HashMapping();
    NetworkNodeData on = new NetworkNodeData();
    on.setSelected(true);
    nodeData.put("on", on);
    // A freshly built NetworkNodeData is expected to be unselected.
    nodeData.put("off", new NetworkNodeData());
    NetworkSelectedPredicate p = new NetworkSelectedPredicate(new SelectionOwner(), nodeData);

    assertTrue(p.getBool("on"));
    assertFalse(p.getBool("off"));
  }

  @Test
  void ungroupedNonSubsetPredicateAcceptsOnlyPlainUnflaggedVertices()
  {
    GraphView g = new GraphView();
    Vertex group = g.createVertex(0, 0, 1, 1);
    Vertex child = g.createVertex(0, 0, 1, 1);
    Vertex flagged = g.createVertex(0, 0, 1, 1);
    Vertex plain = g.createVertex(0, 0, 1, 1);
    child.setParent(group);
    HashMapping subsets = new HashMapping();
    subsets.put(flagged, true);
    UngroupedNonSubsetPredicate p = new UngroupedNonSubsetPredicate(new Grouping(new app.layout.LayoutContext(g)), subsets);

    // The group is rejected because it has a member, yet its child is accepted: having a parent
    // does not count against a vertex, only being a group or being flagged true in the subset map.
    assertFalse(p.getBool(group));
    assertTrue(p.getBool(child));
    assertFalse(p.getBool(flagged));
    assertTrue(p.getBool(plain));
  }

  @Test
  void rectangleAdapterIsALiveViewOfItsRectangle()
  {
    Rect r = new Rect(1, 2, 3, 4);
    MutableBounds view = new RectangleAdapter(r);

    // Writes through the adapter reach the rectangle, and later writes to the rectangle show
    // through the adapter.
    view.setX(7);
    view.setY(8);
    assertEquals(7, r.getX());
    assertEquals(8, r.getY());
    r.setX(9);
    assertEquals(9, view.getX());
    assertEquals(3, view.getWidth());
    assertEquals(4, view.getHeight());
    // The size is the area, width 3 times height 4.
    assertEquals(12, view.getSize());
  }

  @Test
  void nodeComparatorOrdersRowsByYAndColumnsByX()
  {
    NodeData low = new NodeData(null, 5, 1, 1, 1);
    NodeData high = new NodeData(null, 1, 5, 1, 1);
    List<ForceNode> nodes = new ArrayList<>(List.of(high, low));

    // The two nodes swap their second and third constructor values (5, 1 against 1, 5), so true
    // sorts by the value in which low is smaller and false by the one in which high is smaller.
    nodes.sort(new NodeComparator(new SortingLayout(), true));
    assertEquals(List.of(low, high), nodes);
    nodes.sort(new NodeComparator(new SortingLayout(), false));
    assertEquals(List.of(high, low), nodes);
  }
}
