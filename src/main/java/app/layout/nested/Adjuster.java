package app.layout.nested;

import app.geom.Point;
import app.geom.Rect;
import app.graph.Edge;
import app.graph.Mapping;
import app.graph.Vertex;
import app.layout.LayoutContext;

import java.util.Set;

/**
 * Lets a nested layout treat some vertices apart: an ignored vertex contributes only the rectangle
 * the adjuster gives, and the adjuster chooses each vertex's anchor edge and offset.
 */
public interface Adjuster {
   boolean isIgnored(Vertex v);

   Rect adjust(LayoutContext context, Vertex v, Vertex k, NodeLayout l, boolean compact, boolean fixed,
               Set<Vertex> nodes, Mapping edgeMap);

   Point offsetOf(Vertex v);

   Edge edgeFor(Vertex v);
}
