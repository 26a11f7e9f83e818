package app.table;

/**
 * The world-to-view transform of a view, handed to {@link EdgePainter}s.
 */
public interface Transform {
}
