package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import app.graph.EdgeIterator;
import app.graph.Vertex;

/**
 * Draws graph elements on any graphics context.
 */
final class GraphLayer extends Layer implements Paintable {

    /**
     * Tool is added first, then Tooltip.
     */
    GraphLayer() {
        addDrawable(new Tool());
        addDrawable(new Tooltip());
    }

    /**
     * Paints the realizer of every edge.
     *
     * @param g context to push the paint instructions in
     */
    public void paint(Graphics2D g) {
        // Paints edge realizers only. Vertices are not painted in this loop.
        EdgeIterator e = edges();
        while(e.ok()) {
            getRealizer(e.edge()).paint(g);
            e.advance();
        }
    }

    /**
     * Paints the overlay of every edge realizer.
     *
     * @param g context to push the paint instructions in
     */
    public void paintOverlay(Graphics2D g) {
        // Overlays are drawn in their own pass over the edges, separate from paint.
        EdgeIterator e = edges();
        while(e.ok()) {
            getRealizer(e.edge()).paintOverlay(g);
            e.advance();
        }
    }

    public Rectangle getBounds() {
        return computeBounds();
    }

    /**
     * Get a vertex that is placed at specified coordinates.
     * @param anyPoint paint coordinate
     */
    Vertex findAt(Point2D anyPoint) {
        // A null point throws NullPointerException. A miss returns whatever findVertex gives.
        return findVertex(anyPoint.getX(), anyPoint.getY());
    }
}
