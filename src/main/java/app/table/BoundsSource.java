package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Something drawn as lines; its bounds are those of its lines.
 */
abstract class BoundsSource {
    abstract void visitLines(LineVisitor visitor);

    /**
     * Returns the bounds of the lines, empty (negative size) when there is none.
     */
    Rectangle2D calcBounds() {
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        visitLines(new BoundsAccumulator(this, r));
        return r;
    }
}
