/*
 * Checks EdgeOrderComparator's ranking: target vertex first, then the secondary comparator, then
 * the tie-breaker, which can also be replaced later through setTieBreaker. A negative entry in the
 * per-vertex degree array changes how edges into that vertex compare.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import java.util.Comparator;
import org.junit.jupiter.api.Test;

class EdgeOrderComparatorTest
{
    private final LayoutGraph g = new LayoutGraph();
    private final Vertex[] v = {g.createVertex(0, 0, 1, 1), g.createVertex(0, 0, 1, 1),
        g.createVertex(0, 0, 1, 1), g.createVertex(0, 0, 1, 1)};
    /**
     * bySourceDesc inverts byIndex on edge sources, so higher-index sources sort first.
     */
    private final Comparator<Object> byIndex = (a, b) -> Integer.compare(((Vertex) a).getIndex(), ((Vertex) b).getIndex());
    private final Comparator<Object> none = (a, b) -> 0;
    private final Comparator<Object> bySourceDesc = (a, b) -> -byIndex.compare(((Edge) a).getSource(), ((Edge) b).getSource());

    /**
     * Only the degree array, secondary and tie-breaker vary; the vertex comparator is byIndex and
     * the other slots are null or neutral.
     */
    private EdgeOrderComparator order(int[] degrees, Comparator<Object> secondary, Comparator<Object> tie)
    {
        return new EdgeOrderComparator(degrees, null, byIndex, none, none, secondary, tie);
    }

    @Test
    void ordersByTargetThenSecondaryThenTieBreakerThenEdgeOrder()
    {
        Edge toHigh = g.createEdge(v[0], v[3]);
        Edge toLow = g.createEdge(v[0], v[2]);
        Edge fromHigh = g.createEdge(v[1], v[2]);
        int[] degrees = new int[4];
        // toHigh targets v[3] and toLow targets v[2], so toHigh sorts after regardless of the
        // later comparators.
        assertTrue(order(degrees, none, none).compare(toHigh, toLow) > 0);
        assertTrue(order(degrees, bySourceDesc, none).compare(toLow, fromHigh) > 0);
        assertTrue(order(degrees, none, bySourceDesc).compare(toLow, fromHigh) > 0);
        EdgeOrderComparator plain = order(degrees, none, none);
        // toLow and fromHigh share target v[2]. With neutral comparators toLow sorts first; a
        // descending-source tie-breaker, set later or given up front, reverses that.
        assertTrue(plain.compare(toLow, fromHigh) < 0);
        plain.setTieBreaker(bySourceDesc);
        assertTrue(plain.compare(toLow, fromHigh) > 0);
    }

    @Test
    void comparesEdgesIntoANegativeVertexThroughTheirNeighboursSource()
    {
        Edge first = g.createEdge(v[0], v[3]);
        Edge second = g.createEdge(v[2], v[3]);
        Edge other = g.createEdge(v[1], v[2]);
        // v[3] has degree -1. The two edges into it compare with exactly 1 and -1, and first sorts
        // after second although its source v[0] has the lower index; first also sorts after other,
        // which targets v[2].
        int[] degrees = {0, 0, 0, -1};
        EdgeOrderComparator c = order(degrees, none, none);
        assertEquals(1, c.compare(first, second));
        assertEquals(-1, c.compare(second, first));
        assertTrue(c.compare(first, other) > 0);
        assertTrue(c.compare(other, first) < 0);
    }
}
