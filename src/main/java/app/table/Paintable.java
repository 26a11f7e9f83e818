package app.table;

import java.awt.Graphics2D;

/**
 * Drawable with a second pass painted over everything else of its layer.
 */
interface Paintable extends Drawable {
    void paintOverlay(Graphics2D g);
}
