package app.routing;

import app.graph.Edge;
import app.layout.LayoutGraph;

/**
 * Tells a routing run the sides where an edge leaves and enters, as the router places its ends.
 */
final class RoutingPortListener
{
    private final EdgeRouter router;
    private final LayoutGraph graph;
    private final RouteContext context;

    RoutingPortListener(EdgeRouter router, LayoutGraph graph, RouteContext context)
    {
        this.router = router;
        this.graph = graph;
        this.context = context;
    }

    /**
     * Returns the source and the target side as indices 0..3 (north, east, south, west).
     */
    int[] sides(Edge edge)
    {
        return new int[] {
            Sides.wrap(router.computeSourcePlacement(graph, context, edge).getSide(), 2),
            Sides.wrap(router.computeTargetPlacement(graph, context, edge).getSide(), 0)};
    }
}
