// Stand-in for the viewer's renderer: it only paints a layer's edges and then its drawables.
package app.table;

import java.awt.Graphics2D;

/**
 * Renders a layer: {@code paint} its edges, {@code draw} its drawables.
 */
class Renderer2D implements RenderDelegate {
    private final Layer layer;

    Renderer2D(Layer layer) {
        this.layer = layer;
    }

    public Renderer2D getRenderer() {
        return this;
    }

    public void paint(Graphics2D g, Canvas comp) {
        layer.paint(g);
    }

    public void draw(Graphics2D g, Debug debug) {
        for (Drawable d : layer.drawables) d.paint(g);
    }
}
