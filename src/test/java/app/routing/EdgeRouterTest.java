/*
 * Drives EdgeRouter on two 40x20 vertices, a at (100, 50) and b at (300, 50). The tests cover
 * registering and hiding flagged edges, placing edge ends, choosing candidates, grouping ports at
 * targets and routing self-loops. Most tests register edges, route them, then read the LayoutGraph
 * back, while the loop tests run a whole LayoutContext.route. The private static channel helpers
 * are reached by reflection through call, and each check starts from a fresh set of channels.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Channel;
import app.geom.Point;
import app.geom.PortPoint;
import app.geom.RouteStep;
import app.graph.Edge;
import app.graph.HashMapping;
import app.graph.Vertex;
import app.layout.Constraint;
import app.layout.EdgePlacement;
import app.layout.LayoutGraph;
import app.layout.PlacementCandidate;
import app.layout.PointList;
import app.layout.PortProperties;
import app.layout.core.LayoutKeys;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.jupiter.api.Test;

class EdgeRouterTest
{
    private final LayoutGraph g = new LayoutGraph();
    private final Vertex a = g.createVertex(100, 50, 40, 20);
    private final Vertex b = g.createVertex(300, 50, 40, 20);
    private final RouteContext ctx = new RouteContext();
    private final EdgeRouter router = new EdgeRouter((byte) 0, Integer.MAX_VALUE, new LayoutContext(), new PortLayout());

    @Test
    void registersFlaggedEdgesHiddenAndShowsThemAgain()
    {
        Edge flagged = g.createEdge(a, b);
        Edge plain = g.createEdge(a, b);
        flagged.setFlagged(true);
        router.registerEdges(g);
        assertFalse(g.isVisible(flagged));
        assertTrue(g.isVisible(plain));
        assertEquals(1, a.outDegree());
        router.registerEdge(g, plain);
        router.registerEdge(g, plain);
        router.routeEdges(g, ctx);
        assertEquals(3, router.getPortGroups(g, b).edges().size());
        assertFalse(g.isVisible(plain));
        router.ensureAllVisible(g);
        assertTrue(g.isVisible(flagged) && g.isVisible(plain));
        assertEquals(2, b.inDegree());
    }

    @Test
    void hidesAndShowsEdgesByTheHidingMapOfTheirTarget()
    {
        Edge toB = g.createEdge(a, b);
        Edge toA = g.createEdge(b, a);
        router.registerEdge(g, toB);
        router.registerEdge(g, toA);
        router.ensureAllVisible(g);
        router.hideFlaggedEdges(g);
        assertTrue(g.isVisible(toB) && g.isVisible(toA));
        HashMapping hiding = new HashMapping();
        hiding.put(b, Boolean.TRUE);
        g.setConstraintMap(LayoutKeys.EDGE_HIDING_KEY, hiding);
        router.hideFlaggedEdges(g);
        assertFalse(g.isVisible(toB));
        assertTrue(g.isVisible(toA));
        router.showFlaggedEdges(g);
        assertTrue(g.isVisible(toB));
    }

    @Test
    void placesEndsExplicitlyThenByCandidateThenFromTheOtherEnd()
    {
        Edge e = g.createEdge(a, b);
        EdgeInfo info = ctx.get(e);
        assertEquals(8, router.computeSourcePlacement(g, ctx, e).getSide());
        assertEquals(1, router.computeTargetPlacement(g, ctx, e).getSide());
        info.targetPlacement = EdgePlacement.of((byte) 4);
        assertEquals(8, router.computeSourcePlacement(g, ctx, e).getSide());
        info.targetPlacement = EdgePlacement.of((byte) 1);
        assertEquals(2, router.computeSourcePlacement(g, ctx, e).getSide());
        info.sourcePlacement = EdgePlacement.of((byte) 8);
        info.targetPlacement = null;
        assertEquals(4, router.computeTargetPlacement(g, ctx, e).getSide());
        info.sourcePlacement = EdgePlacement.of((byte) 2);
        info.targetPlacement = EdgePlacement.of((byte) 0, true);
        EdgePlacement derived = router.computeTargetPlacement(g, ctx, e);
        assertEquals(1, derived.getSide());
        assertTrue(derived.isSpecified());
        assertSame(info.sourcePlacement, router.computeSourcePlacement(g, ctx, e));
    }

    @Test
    void cheapestCandidateWinsAndAPreferredWinnerSetsThePort()
    {
        Edge e = g.createEdge(a, b);
        EdgeInfo info = ctx.get(e);
        info.sourceCandidates = List.of(new PlacementCandidate(5, 3, 4, 1, true), new PlacementCandidate(7, 7, 8, 1, false));
        assertEquals(8, router.findBestCandidate(e, info, g, true).getSide());
        assertEquals(120, g.getStartPoint(e).x);
        info.sourceCandidates = List.of(new PlacementCandidate(7, 7, 8, 2, false), new PlacementCandidate(5, 3, 4, 1, true));
        EdgePlacement best = router.computeSourcePlacement(g, ctx, e);
        assertEquals(4, best.getSide());
        assertTrue(best.isSpecified());
        assertEquals(125, g.getStartPoint(e).x);
        assertEquals(63, g.getStartPoint(e).y);
        // With the last argument false, these candidates yield no winner.
        assertNull(router.findBestCandidate(e, info, g, false));
    }

    @Test
    void assignsDefaultSidesToEndsWithoutPlacement()
    {
        Edge open = g.createEdge(a, b);
        Edge placed = g.createEdge(b, a);
        EdgePlacement north = EdgePlacement.of((byte) 4);
        ctx.get(placed).sourcePlacement = north;
        router.registerEdge(g, open);
        router.registerEdge(g, placed);
        router.assignSides(ctx, ctx);
        assertEquals(2, ctx.get(open).sourcePlacement().getSide());
        assertEquals(1, ctx.get(open).targetPlacement().getSide());
        assertSame(north, ctx.get(placed).sourcePlacement());
        assertEquals(1, ctx.get(placed).targetPlacement().getSide());
    }

    @Test
    void groupsUnspecifiedEndsByTheTurnBetweenTheirSides()
    {
        Edge turn1 = g.createEdge(a, b);
        ctx.get(turn1).sourcePlacement = EdgePlacement.of((byte) 8);
        ctx.get(turn1).targetPlacement = EdgePlacement.of((byte) 1);
        Edge same = g.createEdge(a, b);
        ctx.get(same).sourcePlacement = EdgePlacement.of((byte) 4);
        ctx.get(same).targetPlacement = EdgePlacement.of((byte) 4, true);
        router.registerEdge(g, turn1);
        router.registerEdge(g, same);
        router.routeEdges(g, ctx);
        PortGroups groups = router.getPortGroups(g, b);
        assertEquals(1, groups.getSouth(2).size());
        assertEquals(1, groups.getNorth(3).size());
        assertEquals(1, groups.getWest(0).size());
        assertFalse(router.hasPortGroups(a));
        assertFalse(g.isVisible(turn1));
    }

    @Test
    void routesSelfLoopsAroundTheirVertexOneLaneFurtherEach()
    {
        Edge inner = g.createEdge(a, a);
        Edge outer = g.createEdge(a, a);
        inner.setFlagged(true);
        outer.setFlagged(true);
        HashMapping labels = new HashMapping();
        labels.put(inner, new Constraint[] {new Constraint(10, 6, new PortProperties(PortProperties.LEFT, 2))});
        g.setConstraintMap(LayoutKeys.EDGE_CONSTRAINT_KEY, labels);
        new LayoutContext().route(g);
        assertTrue(g.isVisible(inner) && g.isVisible(outer));
        assertEquals(100, g.getSize(a).getX());
        PointList p = g.getPoints(inner);
        double y = 50 + 20 * 8 / 9.0;
        assertEquals(140, g.getStartPoint(inner).x);
        assertEquals(y, g.getStartPoint(inner).y, 1e-9);
        assertEquals(100, g.getEndPoint(inner).x);
        double[][] expected = {{155, y}, {155, 85}, {85, 85}, {85, y}};
        assertEquals(4, p.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], p.get(i).x, 1e-9);
            assertEquals(expected[i][1], p.get(i).y, 1e-9);
        }
        PointList q = g.getPoints(outer);
        assertEquals(50 + 20 * 7 / 9.0, g.getStartPoint(outer).y, 1e-9);
        assertEquals(50 + 20 * 7 / 9.0, g.getEndPoint(outer).y, 1e-9);
        assertEquals(165, q.get(0).x, 1e-9);
        assertEquals(95, q.get(1).y, 1e-9);
        assertEquals(75, q.get(3).x, 1e-9);
        assertOrthogonal(g.getStartPoint(outer), q, g.getEndPoint(outer));
    }

    @Test
    void routeLeavesAFlaggedEdgeBetweenTwoVerticesAsItWas()
    {
        Edge loop = g.createEdge(a, a);
        Edge ab = g.createEdge(a, b);
        loop.setFlagged(true);
        ab.setFlagged(true);
        new LayoutContext().route(g);
        assertEquals(4, g.getPoints(loop).size());
        assertTrue(g.isVisible(ab) && g.getPoints(ab).isEmpty());
        assertEquals(120, g.getStartPoint(ab).x);
        assertEquals(320, g.getEndPoint(ab).x);
        assertEquals(60, g.getEndPoint(ab).y);
    }

    /**
     * Walks from start through each bend to end, requiring every step to have zero extent or zero
     * width within 1e-9, so each step is axis-parallel.
     */
    private static void assertOrthogonal(PortPoint start, List<PortPoint> bends, PortPoint end)
    {
        PortPoint prev = start;
        for (int i = 0; i <= bends.size(); i++) {
            PortPoint next = i < bends.size() ? bends.get(i) : end;
            RouteStep s = new RouteStep(prev, next);
            assertTrue(Math.abs(s.getExtent()) < 1e-9 || Math.abs(s.getWidth()) < 1e-9);
            prev = next;
        }
    }

    @Test
    void recordsSegmentsAndBoxesIntoTheChannelsAsDocumented() throws Exception
    {
        Channel[] c = channels();
        call("splitChannels", c, new Point(0, 5), new Point(10, 5));
        assertExtremes(c, 5, -100, 5, 100);
        c = channels();
        call("splitChannels", c, new Point(8, 2), new Point(3, 7));
        assertExtremes(c, 2, 8, 7, 3);
        c = channels();
        call("addChannelSides", c, 2.0, 3.0, 4.0, 5.0);
        assertExtremes(c, 3, 6, 8, 2);
        c = channels();
        RouteStep bend = new RouteStep(new Point(0, 10), new Point(40, 10));
        call("addSegmentChannels", c, new Constraint(5, 6, null), new PortProperties(PortProperties.CENTERED, 0), bend);
        assertExtremes(c, 7, 40, 13, 0);
        c = channels();
        call("addSegmentChannels", c, new Constraint(5, 6, null), new PortProperties(PortProperties.LEFT, -2), bend);
        assertExtremes(c, 4, 40, 10, 0);
    }

    /**
     * North, east, south and west channels, seeded with bounds at the far end (100 for the min
     * sides, -100 for the max sides) so the first recorded value replaces them.
     */
    private static Channel[] channels()
    {
        return new Channel[] {new Channel(0, 1, 100, 100), new Channel(0, 1, -100, -100),
            new Channel(0, 1, -100, -100), new Channel(0, 1, 100, 100)};
    }

    private static void assertExtremes(Channel[] c, double north, double east, double south, double west)
    {
        assertArrayEquals(new double[] {north, east, south, west},
            new double[] {c[0].min(), c[1].max(), c[2].max(), c[3].min()});
    }

    /**
     * Invokes, as static and through setAccessible, every declared method carrying that name, so
     * private helpers are reachable.
     */
    private static void call(String name, Object... args) throws Exception
    {
        for (Method m : EdgeRouter.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(null, args);
            }
        }
    }
}
