package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.geom.Point;

/**
 * Magnifier view mode: a magnifying glass that follows the mouse over the view.
 */
class GraphView extends MouseAdapter {
    final Context controller;
    private final MagnifierPainter magnifier;

    /**
     * Shows the magnifier on the view and lets it follow the mouse.
     */
    GraphView(Context controller) {
        this.controller = controller;
        magnifier = new MagnifierPainter(this, new Context());
        controller.addDrawable(magnifier);
        controller.addMouseMotionListener(this);
    }

    Layer getLayer() {
        return controller.getLayer();
    }

    /**
     * The drawable kept out of the magnified content: the magnifier itself.
     */
    static Drawable excludedOf(GraphView view) {
        return view.magnifier;
    }

    public void mouseMoved(MouseEvent e) {
        magnifier.setCenter(new Point(controller.toWorldX(e.getX()), controller.toWorldY(e.getY())));
        controller.repaint();
    }
}
