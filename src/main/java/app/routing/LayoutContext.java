package app.routing;

import app.layout.LayoutGraph;

/**
 * The owner of a routing run: routes the flagged edges of a layout graph around their targets.
 */
public class LayoutContext
{
    /**
     * Routes the flagged edges of the graph: registers and hides them, gives their ends default
     * sides, groups them at their targets, routes each target's edges orthogonally around it,
     * shows them again and moves their bends to their targets' positions.
     */
    public void route(LayoutGraph graph)
    {
        RouteContext context = new RouteContext();
        EdgeRouter router = new EdgeRouter((byte) 0, Integer.MAX_VALUE, this, new PortLayout());
        EdgeCollection vertices = new EdgeCollection(graph);
        router.registerEdges(graph);
        router.assignSides(context, context);
        router.routeEdges(graph, context);
        router.routeAllEdges(graph, vertices, context);
        router.ensureAllVisible(graph);
        router.offsetPorts(graph, vertices, context);
    }
}
