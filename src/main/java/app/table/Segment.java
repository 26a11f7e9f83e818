package app.table;

import app.geom.Point;
import app.geom.RouteStep;

/**
 * Immutable segment description with optional cached bounds.
 */
public class Segment {

    public final static byte KIND_NONE = 0;

    public final static byte KIND_FIRST = 1;

    public final static byte KIND_SECOND = 2;
    private final double x;
    private final double length;
    private final double weight;
    private final int index;
    private final byte kind;
    private final boolean reversed;
    /**
     * The only mutable field. It stays null until setBounds is called, and each call replaces it.
     */
    private RouteStep bounds;

    /**
     * For example, Segment(-2.0, w) gives getX() 0 and getRadius() 2.0.
     */
    Segment(double length, double weight) {
        this(0, 0, length, false, KIND_NONE, weight);
    }

    /**
     * The length is kept as its absolute value. For example, length = -3.5 gives getRadius() 3.5.
     */
    public Segment(int index, double x, double length, boolean reversed, byte kind, double weight) {
        this.index = index;
        this.x = x;
        this.length = Math.abs(length);
        this.reversed = reversed;
        this.kind = kind;
        this.weight = weight;
    }

    public int getIndex() {
        return index;
    }

    public double getX() {
        return x;
    }

    /**
     * Get the absolute value of the length passed to the constructor.
     */
    public double getRadius() {
        return length;
    }

    public boolean isReversed() {
        return reversed;
    }

    public byte getKind() {
        return kind;
    }

    public double getWeight() {
        return weight;
    }

    void setBounds(double x1, double y1, double x2, double y2) {
        bounds = new RouteStep(new Point(x1, y1), new Point(x2, y2));
    }

    RouteStep getBounds() {
        return bounds;
    }

}
