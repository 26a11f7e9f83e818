package app.routing;

import app.geom.RouteSpec;
import app.geom.RouteStep;
import app.graph.ConstraintMap;
import app.graph.Edge;
import app.layout.Constraint;
import app.layout.LayoutGraph;
import app.layout.core.LayoutKeys;

/**
 * Tells the router which constraint boxes an edge carries and along which steps they lie.
 */
class PortLayout
{
    /**
     * Returns the edge's boxes from the graph's {@code EDGE_CONSTRAINT_KEY} map, or null.
     */
    Constraint[] getConstraints(LayoutGraph graph, Edge edge)
    {
        ConstraintMap map = graph.getConstraintMap(LayoutKeys.EDGE_CONSTRAINT_KEY);
        return map == null ? null : (Constraint[]) map.get(edge);
    }

    /**
     * A route is forward when it runs at least as far along x as along y; its boxes then lie
     * along its horizontal steps, else along its vertical ones.
     */
    boolean isForward(Edge edge, RouteSpec route, RouteContext context)
    {
        double dx = 0;
        double dy = 0;
        for (int i = 0; i < route.size(); i++) {
            RouteStep s = route.step(i);
            dx += Math.abs(s.getExtent());
            dy += Math.abs(s.getWidth());
        }
        return dx >= dy;
    }
}
