package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import app.graph.Edge;

/**
 * Layer that paints the realizer of its current edge, if any.
 */
final class NodeLayer extends Layer implements Drawable {

    public void paint(Graphics2D g) {
        Edge edge = getEdge();
        // Paints nothing when there is no current edge. getBounds still uses computeBounds in that
        // case.
        if(edge != null) {
            getRealizer(edge).paint(g);
        }
    }

    public Rectangle getBounds() {
        return computeBounds();
    }

}
