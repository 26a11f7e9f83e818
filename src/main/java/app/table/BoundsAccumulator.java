package app.table;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * A helper class used to compute the bounds of a set of lines.
 */
class BoundsAccumulator
    implements LineVisitor
{
    BoundsAccumulator(final BoundsSource source, final Rectangle2D rectangle)
    {
        owner = source;
        bounds = rectangle;
    }

    /**
     * Extends the bounds by the given line; bounds with a negative size
     * are replaced by the line's extent.
     *
     * @param line the line to add
     */
    public void accumulate(final Line2D line)  {
        // A negative width or height marks the bounds as empty. The first line then replaces them
        // instead of being unioned with the stale frame.
        if (bounds.getWidth() < 0 || bounds.getHeight() < 0) {
            bounds.setFrameFromDiagonal(line.getX1(), line.getY1(),
                    line.getX2(), line.getY2());
            if (!Debug.enabled) {
                return;
            }
        }
        bounds.add(line.getX1(), line.getY1());
        bounds.add(line.getX2(), line.getY2());
    }

    private final Rectangle2D bounds;
    private final BoundsSource owner;
}
