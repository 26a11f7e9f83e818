package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.LayoutGraph;

/**
 * The graph a view shows: its edges' realizers, drawables over them and a current edge. It sends
 * its edge removals to its graph listeners and its selection changes to its selection handlers.
 */
public class Layer {
    private LayoutGraph graph;
    private Edge edge;
    private final Map<Edge, EdgeRealizer> realizers = new HashMap<>();
    final List<Drawable> drawables = new ArrayList<>();
    final List<GraphListener> graphListeners = new ArrayList<>();
    private final List<SelectionHandler> selectionHandlers = new ArrayList<>();

    public LayoutGraph getGraph() {
        return graph;
    }

    public void setGraph(LayoutGraph graph) {
        this.graph = graph;
        realizers.clear();
    }

    public Edge getEdge() {
        return edge;
    }

    public void setEdge(Edge edge) {
        this.edge = edge;
    }

    public void addDrawable(Drawable d) {
        drawables.add(d);
    }

    public void addGraphListener(GraphListener l) {
        graphListeners.add(l);
    }

    public void addSelectionHandler(SelectionHandler h) {
        selectionHandlers.add(h);
    }

    /**
     * Iterates the edges of the graph that are not hidden (removed).
     */
    public EdgeIterator edges() {
        List<Edge> shown = new ArrayList<>();
        if (graph != null) {
            for (EdgeIterator e = graph.edgeIterator(); e.ok(); e.advance()) {
                if (graph.isVisible(e.edge())) shown.add(e.edge());
            }
        }
        return new EdgeIterator(shown);
    }

    /**
     * Takes the edge out of the graph, then sends a type 5 event to the graph listeners, over a
     * copy of the list since a listener may take itself out.
     */
    public void removeEdge(Edge e) {
        graph.hideEdge(e);
        GraphEvent event = new GraphEvent(this, 5, e);
        for (GraphListener l : new ArrayList<>(graphListeners)) l.onGraphEvent(event);
    }

    /**
     * Sets the selection of the edge's realizer, then tells the selection handlers.
     */
    public void setSelected(Edge e, boolean selected) {
        getRealizer(e).selected = selected;
        SelectionEvent event = new SelectionEvent(this);
        for (SelectionHandler h : selectionHandlers) h.onGraph2DSelectionEvent(event);
    }

    /**
     * Returns the realizer of an edge, created on first use.
     */
    public EdgeRealizer getRealizer(Edge e) {
        return realizers.computeIfAbsent(e, k -> new EdgeRealizer(this, k));
    }

    /**
     * Paints the realizer of every edge.
     */
    public void paint(Graphics2D g) {
        for (EdgeIterator e = edges(); e.ok(); e.advance()) {
            getRealizer(e.edge()).paint(g);
        }
    }

    /**
     * Returns the union of the edges' bounds, an empty rectangle when there is none.
     */
    Rectangle computeBounds() {
        Rectangle2D all = null;
        for (EdgeIterator e = edges(); e.ok(); e.advance()) {
            Rectangle2D r = getRealizer(e.edge()).calcBounds();
            if (r.getWidth() >= 0 && r.getHeight() >= 0) {
                if (all == null) all = r; else all.add(r);
            }
        }
        return all == null ? new Rectangle() : all.getBounds();
    }

    /**
     * Returns the last vertex whose box holds the point, or null.
     */
    public Vertex findVertex(double x, double y) {
        Vertex hit = null;
        if (graph != null) {
            for (NodeIterator it = graph.nodeIterator(); it.hasNext(); it.advance()) {
                Dimension2 b = graph.getSize(it.next());
                if (x >= b.x() && y >= b.y() && x <= b.x() + b.width() && y <= b.y() + b.height()) {
                    hit = it.next();
                }
            }
        }
        return hit;
    }

    /**
     * Detaches this layer from a context that shows it.
     */
    public void release(Context ctx) {
        if (ctx.getLayer() == this) {
            ctx.setLayer(null);
        }
    }
}
