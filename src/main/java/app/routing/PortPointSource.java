package app.routing;

import app.geom.Point;
import app.geom.PortPoint;
import app.graph.Edge;
import app.graph.EdgeList;
import app.layout.Dimension2;

/**
 * The edge ends on one third of a vertex side. Walking the box clockwise, part 0 is the third at
 * the counter-clockwise corner, part 1 the middle and part 2 the third at the clockwise corner.
 */
final class PortPointSource
{
    private final VertexPortContext context;
    private final int side;
    private final int part;
    private final EdgeList edges = new EdgeList();
    private int handedOut;

    PortPointSource(VertexPortContext context, int side, int part)
    {
        this.context = context;
        this.side = side;
        this.part = part;
    }

    void addEdge(Edge edge)
    {
        edges.add(edge);
    }

    int size()
    {
        return edges.size();
    }

    /**
     * Hands out the next of {@code count} evenly spaced points of this third, starting at the
     * corner for the outer thirds, moved outward from the side by {@code offset}.
     */
    PortPoint pointAt(int count, double offset)
    {
        double step = (double) (handedOut++ % Math.max(1, count) + 1) / (count + 1);
        double t = (part == 0 ? step : part == 1 ? 1 + step : 3 - step) / 3;
        Dimension2 b = context.box();
        double l = b.getX(), r = l + b.width(), top = b.getY(), bottom = top + b.height();
        switch (side) {
            case 0: return new Point(l + t * b.width(), top - offset);
            case 1: return new Point(r + offset, top + t * b.height());
            case 2: return new Point(r - t * b.width(), bottom + offset);
            default: return new Point(l - offset, bottom - t * b.height());
        }
    }
}
