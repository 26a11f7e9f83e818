package app.table;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Paints edge paths.
 */
public interface EdgePainter {
    /**
     * Paints the given edge path.
     *
     * @param view the canvas
     * @param target the transform
     * @param portPath the path to paint
     * @param g the graphics context
     * @param debug flag
     */
    void drawEdge(Canvas view, Transform target, GeneralPath portPath, Graphics2D g, boolean debug);

}
