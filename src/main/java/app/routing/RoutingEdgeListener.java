package app.routing;

import app.geom.PortPoint;
import app.graph.Edge;
import app.layout.LayoutGraph;
import app.layout.PointList;
import java.util.List;

/**
 * Receives each route of a routing run and writes its bends into the edge's points.
 */
final class RoutingEdgeListener
{
    private final EdgeRouter router;
    private final LayoutGraph graph;
    private final RouteContext context;

    RoutingEdgeListener(EdgeRouter router, LayoutGraph graph, RouteContext context)
    {
        this.router = router;
        this.graph = graph;
        this.context = context;
    }

    void routed(Edge edge, List<PortPoint> bends)
    {
        PointList points = graph.getPoints(edge);
        points.clear();
        points.addAll(bends);
    }
}
