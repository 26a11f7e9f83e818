package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted in view coordinates.
 */
public interface Drawable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
