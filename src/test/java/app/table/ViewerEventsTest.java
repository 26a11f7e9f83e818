/*
 * Checks how graph events reach a selection listener, an edge remover and a GraphLayer. The shared
 * listener counts calls to notifyListener and keeps the Layer it was last given, and fire sends
 * bare events of the given type codes. Type 12 opens a group and 13 closes one; groups nest,
 * nothing is sent until the outermost group closes, and an empty group sends nothing.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ViewerEventsTest
{
  /**
   * Number of notifyListener calls seen by the shared listener.
   */
  private int notified;
  private Layer last;
  private final SelectionListener selection = new SelectionListener()
  {
    protected void notifyListener(Layer update)
    {
      notified++;
      last = update;
    }
  };

  /**
   * Source and data are null, so in these tests the listener reacts to the type code alone.
   */
  private void fire(int... types)
  {
    for (int type : types)
    {
      selection.onGraphEvent(new GraphEvent(null, type, null));
    }
  }

  @Test
  void selectionListenerNotifiesOnceAtOutermostGroupEnd()
  {
    // Type 1 and a selection event outside any group each notify once.
    fire(1);
    selection.onGraph2DSelectionEvent(new SelectionEvent(null));
    assertEquals(2, notified);
    // 12 opens two nested groups, so the first 13 closes only the inner one and sends nothing; the
    // second 13 closes the outer group and sends exactly one notification for its whole content.
    fire(12, 5, 12, 0);
    selection.onGraph2DSelectionEvent(new SelectionEvent(null));
    fire(13);
    assertEquals(2, notified);
    fire(13);
    assertEquals(3, notified);
  }

  @Test
  void selectionListenerIgnoresEmptyGroupsAndOtherTypes()
  {
    // An empty group and types 2, 4, 8 and 9 send nothing, while each of 3, 6, 7, 10 and 11 sends
    // one notification.
    fire(12, 13, 2, 4, 8, 9);
    assertEquals(0, notified);
    fire(3, 6, 7, 10, 11);
    assertEquals(5, notified);
  }

  @Test
  void edgeRemoverRemovesOnlyOnItsEdgesRemoval()
  {
    LayoutGraph graph = new LayoutGraph();
    Edge edge = graph.createEdge(graph.createVertex(0, 0, 1, 1), graph.createVertex(0, 0, 1, 1));
    Edge other = graph.createEdge(edge.source(), edge.target());
    List<GraphListener> listeners = new ArrayList<>();
    // The remover adds its own listener to the given list on construction.
    EdgeRemover remover = new EdgeRemover(listeners, edge);
    assertEquals(1, listeners.size());
    GraphListener listener = listeners.get(0);
    // Type 5 for another edge and type 4 for its own edge are ignored; only type 5 for its own
    // edge marks it removed and takes its listener out of the list.
    listener.onGraphEvent(new GraphEvent(graph, 5, other));
    listener.onGraphEvent(new GraphEvent(graph, 4, edge));
    assertFalse(remover.isRemoved());
    listener.onGraphEvent(new GraphEvent(graph, 5, edge));
    assertTrue(remover.isRemoved());
    assertTrue(listeners.isEmpty());
  }

  @Test
  void layerSendsItsEdgeRemovalsAndSelectionsToItsListeners()
  {
    LayoutGraph graph = new LayoutGraph();
    Vertex v = graph.createVertex(0, 0, 2, 2);
    Edge edge = graph.createEdge(v, graph.createVertex(8, 8, 2, 2));
    Edge other = graph.createEdge(v, v);
    GraphLayer layer = new GraphLayer();
    layer.setGraph(graph);
    layer.addGraphListener(selection);
    layer.addSelectionHandler(selection);
    // The remover registers directly on the layer's listener list, next to the selection listener.
    EdgeRemover remover = new EdgeRemover(layer.graphListeners, edge);
    layer.removeEdge(other);
    assertFalse(remover.isRemoved());
    // Selecting an edge passes the layer itself to notifyListener.
    layer.setSelected(edge, true);
    assertSame(layer, last);
    BufferedImage img = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
    layer.paintOverlay(img.createGraphics());
    // The selected edge's overlay paints at (9,9), inside the target vertex of that edge.
    assertNotEquals(0, img.getRGB(9, 9));
    // Removing its own edge triggers the remover, which leaves only the selection listener in the
    // list.
    layer.removeEdge(edge);
    assertTrue(remover.isRemoved());
    assertEquals(List.of(selection), layer.graphListeners);
    assertFalse(layer.edges().ok());
    // Three notifications reach the listener in total across the two removals and the selection
    // change.
    assertEquals(3, notified);
  }
}
