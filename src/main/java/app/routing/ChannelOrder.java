/*
 * Builds one edge comparator by handing EdgeOrderComparator the vertex degrees and three keys: box
 * centre, clockwise turn between end sides, and Manhattan distance between end points; compare
 * only delegates to it.
 */
package app.routing;

import app.geom.PortPoint;
import app.graph.Edge;
import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.LayoutGraph;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Orders the edges around a vertex for routing: by target position, then by the turn from the
 * source side to the target side, then by the distance between the ends, through an
 * {@link EdgeOrderComparator}.
 */
final class ChannelOrder implements Comparator<Object>
{
    private final EdgeOrderComparator order;

    ChannelOrder(EdgeRouter router, LayoutGraph graph, RouteContext context)
    {
        RoutingPortListener ports = new RoutingPortListener(router, graph, context);
        // The degrees are indexed by vertex index, so the array is sized by node count and filled
        // before the comparator is built.
        int[] degrees = new int[graph.getNodeCount()];
        for (Vertex v : graph.nodeArray()) {
            degrees[v.getIndex()] = v.degree();
        }
        Comparator<Object> position = (a, b) -> {
            Dimension2 p = graph.getSize(a);
            Dimension2 q = graph.getSize(b);
            // Compares box centres by x first and by y only on a tie.
            int c = Comparisons.compare(p.getX() + p.width() / 2, q.getX() + q.width() / 2);
            return c != 0 ? c : Comparisons.compare(p.getY() + p.height() / 2, q.getY() + q.height() / 2);
        };
        Comparator<Object> length = (a, b) -> Comparisons.compare(length(graph, (Edge) a), length(graph, (Edge) b));
        Comparator<Object> turn = (a, b) -> Comparisons.compare(turn(ports, (Edge) a), turn(ports, (Edge) b));
        order = new EdgeOrderComparator(degrees, position, position, length, turn, turn, length);
    }

    public int compare(Object a, Object b)
    {
        return order.compare(a, b);
    }

    private static double length(LayoutGraph graph, Edge edge)
    {
        PortPoint s = graph.getStartPoint(edge);
        PortPoint t = graph.getEndPoint(edge);
        return Math.abs(t.x - s.x) + Math.abs(t.y - s.y);
    }

    private static int turn(RoutingPortListener ports, Edge edge)
    {
        int[] sides = ports.sides(edge);
        // Precedence makes this (4 + target - source) & 3, the clockwise quarter turns from source
        // side to target side; e.g. west 3 to north 0 gives 1.
        return 4 + sides[1] - sides[0] & 3;
    }
}
