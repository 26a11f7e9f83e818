/*
 * Adapts a RenderDelegate to RenderTarget by passing each call straight through: paintItem to
 * paint, drawItem to draw, getOwner to the delegate's renderer.
 */
package app.table;

import java.awt.Graphics2D;

/**
 * Helper class.
 */
final class RendererAdapter implements RenderTarget {
    private final RenderDelegate ren;

    RendererAdapter(RenderDelegate ren) {
        this.ren = ren;
    }

    public Renderer2D getOwner() {
        return ren.getRenderer();
    }

    public void paintItem(Graphics2D g, Canvas comp) {
        ren.paint(g, comp);
    }

    public void drawItem(Graphics2D g, Debug debug) {
        ren.draw(g, debug);
    }

}
