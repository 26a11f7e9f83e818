package app.table;

import java.awt.Graphics2D;

/**
 * Something a view paints as an item.
 */
interface RenderTarget {
    Renderer2D getOwner();

    void paintItem(Graphics2D g, Canvas comp);

    void drawItem(Graphics2D g, Debug debug);
}
