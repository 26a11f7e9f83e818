/*
 * Paints a text from its baseline point and reports the pixel box it covers, or an empty rectangle
 * while no text is set.
 */
package app.table;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * A text shown at a point (its baseline start) while it is set.
 */
class Tooltip implements Drawable {
    private static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
    String text;
    double x;
    double y;

    public void paint(Graphics2D g) {
        if (text != null) {
            g.setFont(FONT);
            g.drawString(text, (float) x, (float) y);
        }
    }

    public Rectangle getBounds() {
        if (text == null) {
            return new Rectangle();
        }
        // getStringBounds measures relative to the baseline origin, so the top is negative by the
        // ascent; shifting by (x, y) puts the box where paint draws. It is measured with an
        // identity transform, not the painting Graphics.
        Rectangle2D r = FONT.getStringBounds(text, new FontRenderContext(null, true, true));
        r.setRect(x + r.getX(), y + r.getY(), r.getWidth(), r.getHeight());
        return r.getBounds();
    }
}
