/*
 * Works out an edge's geometry from the sizes the layer's graph holds for its source and target
 * vertices, afresh on every call, so drawing follows moved boxes without any caching. paint
 * strokes the centre-to-centre line, paintOverlay adds end handles only while selected, and
 * visitLines hands that same line to a visitor.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.Dimension2;

/**
 * Draws an edge as a line between the centres of its ends' boxes; a selected edge gets handles at
 * both ends in the overlay.
 */
public class EdgeRealizer extends BoundsSource {
    private final Layer layer;
    private final Edge edge;
    Color color = Color.BLACK;
    boolean selected;

    EdgeRealizer(Layer layer, Edge edge) {
        this.layer = layer;
        this.edge = edge;
    }

    Line2D line() {
        Dimension2 s = box(edge.source()), t = box(edge.target());
        // Each end is the centre of its box: a box at x 10, y 20 sized 40 by 30 gives the point
        // (30, 35).
        return new Line2D.Double(s.x() + s.width() / 2, s.y() + s.height() / 2,
                t.x() + t.width() / 2, t.y() + t.height() / 2);
    }

    private Dimension2 box(Vertex v) {
        // Needs the layer to have a graph set, since the size is read from it on each call.
        return layer.getGraph().getSize(v);
    }

    void visitLines(LineVisitor visitor) {
        visitor.accumulate(line());
    }

    public void paint(Graphics2D g) {
        g.setColor(color);
        g.draw(line());
    }

    public void paintOverlay(Graphics2D g) {
        if (selected) {
            Line2D l = line();
            g.setColor(color);
            // A 5 by 5 square from x1 - 2 covers x1 - 2 to x1 + 3, about centred on the end.
            g.fill(new Rectangle2D.Double(l.getX1() - 2, l.getY1() - 2, 5, 5));
            g.fill(new Rectangle2D.Double(l.getX2() - 2, l.getY2() - 2, 5, 5));
        }
    }
}
