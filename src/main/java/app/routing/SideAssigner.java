package app.routing;

import app.graph.Edge;
import app.layout.EdgePlacement;

/**
 * Gives an edge end a placement.
 */
interface SideAssigner
{
    void assign(Edge edge, boolean source, EdgePlacement placement);
}
