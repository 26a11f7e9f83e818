/*
 * Tests how force-layout results reach a GraphView and the screen: a bounds listener and a full
 * OrganicLayout run both fill the per-view GraphBounds store, an EdgeRouter defers routing onto
 * the AWT event queue, and a ViewportPainter widens and recentres the graph. GraphBounds.of
 * returns one store per view, so what a listener writes is what a later lookup on the same view
 * reads.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.GraphView;
import app.layout.view.VerticalMetrics;
import app.layout.view.ViewMetrics;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ForceViewTest
{
  @Test
  void nodeBoundsListenerCopiesBothCornersIntoTheViewsStore()
  {
    GraphView view = new GraphView();
    Vertex v = view.createVertex(0, 0, 1, 1);
    NodeData node = new NodeData(v, 0, 0, 1, 1);
    BoundsOwner owner = new BoundsOwner(view);

    // The change carries a min corner (1, 2, 3) and a max corner (4, 5, 6), and both corners are
    // stored whole, z included.
    owner.getBoundsListener().updateNodeBounds(new NodeBoundsChange(node, new DenseVector3(1, 2, 3), new DenseVector3(4, 5, 6)));

    GraphBounds bounds = GraphBounds.of(view);
    assertEquals(1, bounds.getMin(v).getX());
    assertEquals(3, bounds.getMin(v).getZ());
    assertEquals(5, bounds.getMax(v).getY());
    assertEquals(6, bounds.getMax(v).getZ());
    // Repeated calls for the same view return the same store, while the store of another view has
    // no entry for v.
    assertSame(bounds, GraphBounds.of(view));
    assertNull(GraphBounds.of(new GraphView()).getMin(v));
  }

  @Test
  void aRunSendsEveryBoxIntoTheViewsStore()
  {
    GraphView view = new GraphView();
    Vertex a = view.createVertex(0, 0, 30, 20);
    view.createEdge(a, view.createVertex(50, 0, 10, 10));

    // After a full non-clustered run each vertex's final box must appear in the store as min (x,
    // y, 0) and max (x + width, y + height, 0).
    new OrganicLayout(false).doLayout(new LayoutGraph(new app.layout.LayoutContext(view)));

    GraphBounds bounds = GraphBounds.of(view);
    for (Vertex v : view.nodeArray())
    {
      Dimension2 box = view.getSize(v);
      assertArrayEquals(new double[] {box.x(), box.y(), 0, box.x() + box.width(), box.y() + box.height(), 0},
          new double[] {bounds.getMin(v).getX(), bounds.getMin(v).getY(), bounds.getMin(v).getZ(),
              bounds.getMax(v).getX(), bounds.getMax(v).getY(), bounds.getMax(v).getZ()});
    }
  }

  @Test
  void edgeRouterRunsTheTaskThroughTheUpdaterHeldWhenItRuns() throws Exception
  {
    GraphView g = new GraphView();
    Edge e = g.createEdge(g.createVertex(0, 0, 1, 1), g.createVertex(5, 0, 1, 1));
    List<Edge> first = new ArrayList<>();
    List<Edge> second = new ArrayList<>();
    EdgeRouter router = new EdgeRouter(first::add);

    // route is called before the updater is swapped within the same event, yet the edge reaches
    // the second updater, so route only queues a task that reads the updater when that task runs.
    EventQueue.invokeAndWait(() -> {
      router.route(e);
      router.setUpdater(second::add);
    });
    // The event queue runs tasks in order, so waiting on an empty task lets the queued routing
    // task finish before the assertions.
    EventQueue.invokeAndWait(() -> { });

    assertEquals(List.of(), first);
    assertEquals(List.of(e), second);
  }

  @Test
  void viewportPainterWidensTheBoundsAndCentresTheNodesItWasBuiltWith()
  {
    GraphView g = new GraphView();
    Vertex v = g.createVertex(0, 0, 50, 40);
    g.createVertex(150, 60, 50, 40);
    ViewSettings settings = new ViewSettings(new ViewMetrics(0, 400, 800, 10, 20), new VerticalMetrics(0, 300, 600, 5, 15));
    ViewportPainter painter = new ViewportPainter(settings, g);
    // later is created after the painter, so the painter does not move it.
    Vertex later = g.createVertex(0, 0, 1, 1);

    // 230 and 120 equal the 200 by 100 extent of the two vertices plus the last two values of each
    // metrics object (10 + 20 and 5 + 15).
    assertEquals(230, painter.getWidth());
    assertEquals(120, painter.getHeight());
    assertEquals(800, painter.getViewWidth());
    assertEquals(600, painter.getViewHeight());

    // centre (105, 55) goes to the viewport centre (200, 150)
    painter.paint();
    Dimension2 box = g.getSize(v);
    assertEquals(95, box.x());
    assertEquals(95, box.y());
    // The box was fetched before this paint yet shows the new place, so getSize hands back the
    // live box; each paint moves by another 95 from where the nodes are.
    painter.paint();
    assertEquals(190, box.x());
    assertEquals(190, box.y());
    assertEquals(0, g.getSize(later).x());
  }
}
