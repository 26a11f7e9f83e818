package app.routing;

import app.graph.EdgeIterator;
import app.layout.LayoutGraph;

/**
 * The owner of a routing run: routes the flagged self loops of a layout graph around their vertex.
 */
public class LayoutContext
{
    /**
     * Routes the flagged self loops of the graph, the edges that the router places around their
     * one vertex; other edges are left as they are. Registers and hides the loops, gives their ends
     * default sides, groups them at their targets, routes each target's edges orthogonally around it,
     * shows them again and moves their bends to their targets' positions.
     */
    public void route(LayoutGraph graph)
    {
        RouteContext context = new RouteContext();
        EdgeRouter router = new EdgeRouter((byte) 0, Integer.MAX_VALUE, this, new PortLayout());
        EdgeCollection vertices = new EdgeCollection(graph);
        for (EdgeIterator e = graph.edgeIterator(); e.hasNext(); e.advance()) {
            if (e.next().isFlagged() && e.next().isSelfLoop()) {
                router.registerEdge(graph, e.next());
            }
        }
        router.assignSides(context, context);
        router.routeEdges(graph, context);
        router.routeAllEdges(graph, vertices, context);
        router.ensureAllVisible(graph);
        router.offsetPorts(graph, vertices, context);
    }
}
