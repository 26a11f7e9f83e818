package app.routing;

import app.layout.EdgePlacement;

/**
 * Side codes (1 west, 2 east, 4 north, 8 south) as indices 0..3 (north, east, south, west).
 */
final class Sides
{
    private Sides()
    {
    }

    /**
     * Returns the index of a side code, or {@code fallback} for a code that names no side.
     */
    static int wrap(int side, int fallback)
    {
        int i = EdgePlacement.index(side);
        return i < 0 ? fallback : i;
    }
}
