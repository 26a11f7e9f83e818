package app.table;

import java.awt.Graphics2D;

/**
 * Does the painting of a {@link RenderTarget} made by {@link #asTarget()}.
 */
interface RenderDelegate {
    Renderer2D getRenderer();

    void paint(Graphics2D g, Canvas comp);

    void draw(Graphics2D g, Debug debug);

    default RenderTarget asTarget() {
        return new RendererAdapter(this);
    }
}
