package app.routing;

import app.geom.Channel;
import app.geom.Point;
import app.geom.PortPoint;
import app.graph.Edge;
import app.graph.ListEntry;
import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes the edges of one vertex orthogonally around its box. Each side (0 north, 1 east, 2 south,
 * 3 west) has a lane parallel to it, node spacing beyond its channel (or the side itself without a
 * channel). An edge leaves its source side to that side's lane, follows the lanes around the
 * corners, clockwise unless its target side is the next one counter-clockwise, and enters its
 * target side; every lane it used then moves outward by the edge spacing for the next edge.
 */
final class RouterOptions
{
    static final Object SIZE = "RouterOptions.SIZE";
    static final Object POINT = "RouterOptions.POINT";
    static final Object MOVE = "RouterOptions.MOVE";
    static final Object NODE = "RouterOptions.NODE";
    static final Object CLIP = "RouterOptions.CLIP";
    static final Object RESIZE = "RouterOptions.RESIZE";
    private final double nodeSpacing;
    private final double edgeSpacing;
    private RouteContext routeContext;
    private byte direction;
    private int limit = Integer.MAX_VALUE;

    RouterOptions(double nodeSpacing, double edgeSpacing)
    {
        this.nodeSpacing = nodeSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    void setRouteContext(RouteContext routeContext)
    {
        this.routeContext = routeContext;
    }

    void setDirection(byte direction)
    {
        this.direction = direction;
    }

    /**
     * Sets how many edges of a vertex are routed; the others are left straight.
     */
    void setLimit(int limit)
    {
        this.limit = limit;
    }

    void route(LayoutGraph graph, Vertex vertex, ListEntry first, RoutingPortListener ports,
               RoutingEdgeListener edges, Channel[] channels, PortLayout portLayout, LayoutContext context)
    {
        Dimension2 b = graph.getSize(vertex);
        double[] lane = {b.getY(), b.getX() + b.width(), b.getY() + b.height(), b.getX()};
        for (int s = 0; s < 4; s++) {
            if (channels[s] != null) {
                lane[s] = outward(s) > 0 ? channels[s].max() : channels[s].min();
            }
            lane[s] += outward(s) * nodeSpacing;
        }
        int count = 0;
        for (ListEntry entry = first; entry != null; entry = entry.getNext()) {
            Edge edge = (Edge) entry.getValue();
            List<PortPoint> bends = new ArrayList<>();
            if (count++ < limit) {
                int[] sides = ports.sides(edge);
                int n = 4 + sides[1] - sides[0] & 3;
                int turn = n == 3 ? 3 : 1;
                int steps = n == 3 ? 1 : n;
                bends.add(onLane(sides[0], graph.getStartPoint(edge), lane));
                for (int i = 0, s = sides[0]; i < steps; i++, s = s + turn & 3) {
                    int t = s + turn & 3;
                    bends.add(corner(s, t, lane));
                }
                bends.add(onLane(sides[1], graph.getEndPoint(edge), lane));
                for (int i = 0, s = sides[0]; i <= steps; i++, s = s + turn & 3) {
                    lane[s] += outward(s) * edgeSpacing;
                }
            }
            edges.routed(edge, bends);
        }
    }

    private static int outward(int side)
    {
        return side == 1 || side == 2 ? 1 : -1;
    }

    private static PortPoint onLane(int side, PortPoint p, double[] lane)
    {
        return (side & 1) == 0 ? new Point(p.x, lane[side]) : new Point(lane[side], p.y);
    }

    private static PortPoint corner(int s, int t, double[] lane)
    {
        return (s & 1) == 0 ? new Point(lane[t], lane[s]) : new Point(lane[s], lane[t]);
    }
}
