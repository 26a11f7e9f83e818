package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The frame a tool drags (for example a selection box), outlined while it is set.
 */
class Tool implements Drawable {
    Rectangle2D frame;

    public void paint(Graphics2D g) {
        if (frame != null) {
            g.draw(frame);
        }
    }

    public Rectangle getBounds() {
        return frame == null ? new Rectangle() : frame.getBounds();
    }
}
