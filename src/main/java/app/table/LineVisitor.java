package app.table;

import java.awt.geom.Line2D;

/**
 * Visits the lines of a {@link BoundsSource}.
 */
interface LineVisitor {
    void accumulate(Line2D line);
}
