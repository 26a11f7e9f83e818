package app.routing;

import app.graph.ConstraintMap;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ListEntry;
import app.graph.Vertex;
import app.geom.Channel;
import app.geom.PortPoint;
import app.geom.RouteSpec;
import app.geom.RouteStep;
import app.layout.Constraint;
import app.layout.Dimension2;
import app.layout.EdgePlacement;
import app.layout.LayoutGraph;
import app.layout.PlacementCandidate;
import app.layout.PointList;
import app.layout.PortProperties;
import app.layout.core.LayoutKeys;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class EdgeRouter
{
    private final LayoutContext layoutContext;
    private final PortLayout portLayout;
    private EdgeList edges;
    private double nodeSpacing = 15.0D;
    private double edgeSpacing = 10.0D;
    private final byte direction;
    private final int limit;
    private Map portGroupsByVertex = new HashMap();

    public EdgeRouter(byte paramByte1, int paramInt, LayoutContext paramLayoutContext, PortLayout paramPortLayout)
    {
        this.layoutContext = paramLayoutContext;
        this.portLayout = paramPortLayout;
        this.edges = new EdgeList();
        this.direction = paramByte1;
        this.limit = paramInt;
    }

    /**
     * Only flagged edges are registered. When DebugFlags.ACTIVE is set, this loop and the similar
     * loops below stop after the first element.
     */
    public void registerEdges(LayoutGraph paramLayoutGraph)
    {
        boolean bool = DebugFlags.ACTIVE;
        EdgeIterator localEdgeIterator = paramLayoutGraph.edgeIterator();
        while (localEdgeIterator.hasNext()) {
            Edge localEdge = localEdgeIterator.next();
            if (localEdge.isFlagged()) {
                registerEdge(paramLayoutGraph, localEdge);
            }
            localEdgeIterator.advance();
            if (bool) break;
        }
    }

    /**
     * Hides the edge while it is held by this router. No duplicate check is made, so registering
     * the same edge twice lists it twice.
     */
    public void registerEdge(LayoutGraph paramLayoutGraph, Edge paramEdge)
    {
        if (paramLayoutGraph.isVisible(paramEdge)) {
            paramLayoutGraph.hideEdge(paramEdge);
        }
        this.edges.add(paramEdge);
    }

    public void ensureVisible(LayoutGraph paramLayoutGraph, Edge paramEdge)
    {
        if (!paramLayoutGraph.isVisible(paramEdge))
            paramLayoutGraph.showEdge(paramEdge);
    }

    public void ensureAllVisible(LayoutGraph paramLayoutGraph)
    {
        boolean bool = DebugFlags.ACTIVE;
        ListEntry localListEntry = this.edges.first();
        while (localListEntry != null) {
            ensureVisible(paramLayoutGraph, (Edge)localListEntry.getValue());
            localListEntry = localListEntry.getNext();
            if (bool) break;
        }
    }

    /**
     * Creates groups on first request and caches them per vertex. The graph given on that first
     * call is bound into the context, and entries are never removed here.
     */
    public PortGroups getPortGroups(LayoutGraph paramLayoutGraph, Vertex paramVertex)
    {
        PortGroups localPortGroups = (PortGroups)this.portGroupsByVertex.get(paramVertex);
        if (localPortGroups == null) {
            localPortGroups = new PortGroups(new VertexPortContext(paramVertex, paramLayoutGraph, this.layoutContext));
            this.portGroupsByVertex.put(paramVertex, localPortGroups);
        }
        return localPortGroups;
    }

    /**
     * Does not create groups. routeAllEdges uses it to skip vertices that received no edges.
     */
    public boolean hasPortGroups(Vertex paramVertex)
    {
        return this.portGroupsByVertex.containsKey(paramVertex);
    }

    /**
     * Adds every registered edge to its target vertex's port groups. Each end without a specified
     * placement is also added to a side group chosen by the relative orientation n. Hidden edges
     * are shown only for this work and hidden again afterwards, so visibility is left unchanged.
     */
    public void routeEdges(LayoutGraph paramLayoutGraph, RouteContext paramRouteContext)
    {
        boolean bool = DebugFlags.ACTIVE;
        ListEntry localListEntry = this.edges.first();
        while (localListEntry != null) {
            Edge localEdge = (Edge)localListEntry.getValue();

            boolean visible = paramLayoutGraph.isVisible(localEdge);
            if (!visible) {
                paramLayoutGraph.showEdge(localEdge);
            }
            // Both ends are grouped under the target vertex, which is also the vertex
            // routeAllEdges routes these edges around.
            PortGroups localPortGroups = getPortGroups(paramLayoutGraph, localEdge.getTarget());
            localPortGroups.addEdge(localEdge);
            EdgePlacement localEdgePlacement = computeSourcePlacement(paramLayoutGraph, paramRouteContext, localEdge);
            EdgePlacement localEdgePlacement2 = computeTargetPlacement(paramLayoutGraph, paramRouteContext, localEdge);
            int i = !localEdgePlacement.isSpecified() ? 1 : 0;
            int j = !localEdgePlacement2.isSpecified() ? 1 : 0;
            int k = Sides.wrap(localEdgePlacement.getSide(), 2);
            int m = Sides.wrap(localEdgePlacement2.getSide(), 0);
            // relative orientation of the target side to the source side
            int n = 4 + m - k & 0x3;
            // The mask applies after the sum because & binds looser than + and -, so n = (4 + m -
            // k) & 3 and always lies in 0..3. For source side 2 and target side 0 this gives (4 +
            // 0 - 2) & 3 = 2. For source 3 and target 0 it gives 1.
            if ((i != 0) || (j != 0)) {
                if (i != 0) {
                    // For the source end, n selects West for 0, North for 3, and South for 1 or 2.
                    // The target switch below maps 1 or 2 to North and 3 to South. Both tables
                    // must match the point lookups in routeAllEdges, which read back from the same
                    // groups.
                    switch (n) {
                        case 0:
                            localPortGroups.getWest(k).addEdge(localEdge);
                            if (!bool) {
                                break;
                            }
                        case 3:
                            localPortGroups.getNorth(k).addEdge(localEdge);
                            if (!bool) {
                                break;
                            }
                        case 1:
                        case 2:
                            localPortGroups.getSouth(k).addEdge(localEdge);
                    }
                }
                if (j != 0) {
                    switch (n) {
                        case 0:
                            localPortGroups.getWest(m).addEdge(localEdge);
                            if (!bool) {
                                break;
                            }
                        case 1:
                        case 2:
                            localPortGroups.getNorth(m).addEdge(localEdge);
                            if (!bool) {
                                break;
                            }
                        case 3:
                            localPortGroups.getSouth(m).addEdge(localEdge);
                    }
                }
            }
            if (!visible) {
                paramLayoutGraph.hideEdge(localEdge);
            }
            localListEntry = localListEntry.getNext();
            if (bool) break;
        }
    }

    /**
     * Routes one vertex at a time while the vertex is moved to the origin. It fills the four
     * channels, assigns unspecified port points, routes, then records each routed edge's segments
     * and constraint areas into the channels.
     */
    public void routeAllEdges(LayoutGraph paramLayoutGraph, EdgeCollection paramEdgeCollection, RouteContext paramRouteContext)
    {
        boolean bool = DebugFlags.ACTIVE;
        RoutingPortListener localRoutingPortListener = new RoutingPortListener(this, paramLayoutGraph, paramRouteContext);
        RoutingEdgeListener localRoutingEdgeListener = new RoutingEdgeListener(this, paramLayoutGraph, paramRouteContext);
        RoutingNodeListener localRoutingNodeListener = new RoutingNodeListener(this, paramRouteContext);
        RoutingPointListener localRoutingPointListener = new RoutingPointListener(this, paramRouteContext);
        RoutingSizeListener localRoutingSizeListener = new RoutingSizeListener(this, paramRouteContext);
        RoutingMoveListener localRoutingMoveListener = new RoutingMoveListener(this, paramRouteContext);
        RoutingClipListener localRoutingClipListener = new RoutingClipListener(this, paramRouteContext);
        RoutingResizeListener localRoutingResizeListener = new RoutingResizeListener(this, paramRouteContext);

        paramLayoutGraph.addListener(RouterOptions.SIZE, localRoutingSizeListener);
        paramLayoutGraph.addListener(RouterOptions.POINT, localRoutingPointListener);
        paramLayoutGraph.addListener(RouterOptions.MOVE, localRoutingMoveListener);
        paramLayoutGraph.addListener(RouterOptions.NODE, localRoutingNodeListener);
        paramLayoutGraph.addListener(RouterOptions.CLIP, localRoutingClipListener);
        paramLayoutGraph.addListener(RouterOptions.RESIZE, localRoutingResizeListener);
        try {
            // This array is shared by all vertices. Every slot is rewritten before each vertex is
            // routed, so nothing carries over between vertices.
            Channel[] channels = new Channel[4];

            RouterOptions localOptions = new RouterOptions(this.nodeSpacing, this.edgeSpacing);

            localOptions.setRouteContext(paramRouteContext);
            localOptions.setDirection(this.direction);
            localOptions.setLimit(this.limit);
            ChannelOrder localChannelOrder = new ChannelOrder(this, paramLayoutGraph, paramRouteContext);
            for (int i = 0; i < paramEdgeCollection.size(); i++) {
                ListEntry localListEntry1 = paramEdgeCollection.get(i).getEdges().first();

                while (localListEntry1 != null) {
                    Vertex localVertex1 = (Vertex)localListEntry1.getValue();
                    Dimension2 localDimension2 = paramLayoutGraph.getSize((Object)localVertex1);
                    if (hasPortGroups(localVertex1)) {
                        PortGroups localPortGroups1 = getPortGroups(paramLayoutGraph, localVertex1);
                        localPortGroups1.edges().sort(localChannelOrder);
                        if (localPortGroups1.edges().size() >= 1) {
                            // The node's position is saved so it can be restored at the end.
                            // offsetPorts later shifts routed points back by the target's
                            // position.
                            double d1 = localDimension2.getX();
                            double d2 = localDimension2.getY();
                            // route relative to a node placed at the origin
                            localDimension2.setOrigin(0.0D, 0.0D);
                            ChannelProvider localChannelProvider = paramRouteContext.channelProvider(localVertex1);
                            // Channels are built only when the provider reports count() == 0.
                            // Otherwise all four slots are null and every channel update skips
                            // them.
                            if (localChannelProvider.count() == 0) {
                                for (int j2 = 0; j2 < 4; j2++) {
                                    channels[j2] = localChannelProvider.channel(j2, localDimension2);
                                }
                            } else {
                                for (int j2 = 0; j2 < 4; j2++) {
                                    channels[j2] = null;
                                }
                            }
                            ListEntry localListEntry2 = localPortGroups1.firstEdge();
                            int k;
                            while (localListEntry2 != null) {
                                Edge localEdge1 = (Edge)localListEntry2.getValue();
                                k = paramLayoutGraph.isVisible(localEdge1) ? 1 : 0;
                                if (k == 0) {
                                    paramLayoutGraph.showEdge(localEdge1);
                                }
                                EdgePlacement localEdgePlacement1 = computeSourcePlacement(paramLayoutGraph, paramRouteContext, localEdge1);
                                EdgePlacement localEdgePlacement2 = computeTargetPlacement(paramLayoutGraph, paramRouteContext, localEdge1);
                                int i2 = Sides.wrap(localEdgePlacement1.getSide(), 2);
                                int i3 = Sides.wrap(localEdgePlacement2.getSide(), 0);
                                PortPoint localPortPoint1 = null;
                                PortPoint localPortPoint2 = null;
                                int n = 4 + i3 - i2 & 0x3;
                                if (!localEdgePlacement1.isSpecified()) {
                                    PortPointSource localPortPointSource;
                                    // This is the same n-to-group table that routeEdges used when
                                    // it filled the groups. Because n is always 0..3, the default
                                    // branch is never taken.
                                    switch (n) {
                                        case 0:
                                            localPortPointSource = localPortGroups1.getWest(i2);
                                            // The group's size is passed as the count of its
                                            // points, which the source hands out in turn. The
                                            // second argument is always 0.0 here.
                                            localPortPoint1 = localPortPointSource.pointAt(localPortPointSource.size(), 0.0D);
                                            break;
                                        case 1:
                                        case 2:
                                            localPortPointSource = localPortGroups1.getSouth(i2);
                                            localPortPoint1 = localPortPointSource.pointAt(localPortPointSource.size(), 0.0D);
                                            break;
                                        case 3:
                                            localPortPointSource = localPortGroups1.getNorth(i2);
                                            localPortPoint1 = localPortPointSource.pointAt(localPortPointSource.size(), 0.0D);
                                            break;
                                        default:
                                            break;
                                    }

                                    paramLayoutGraph.setSourcePoint(localEdge1, localPortPoint1);
                                }
                                if (!localEdgePlacement2.isSpecified()) {
                                    PortPointSource localPortPointSource;
                                    switch (n) {
                                        case 0:
                                            localPortPointSource = localPortGroups1.getWest(i3);
                                            localPortPoint2 = localPortPointSource.pointAt(localPortPointSource.size(), 0.0D);
                                            break;
                                        case 1:
                                        case 2:
                                            localPortPointSource = localPortGroups1.getNorth(i3);
                                            localPortPoint2 = localPortPointSource.pointAt(localPortPointSource.size(), 0.0D);
                                            break;
                                        case 3:
                                            localPortPointSource = localPortGroups1.getSouth(i3);
                                            localPortPoint2 = localPortPointSource.pointAt(localPortPointSource.size(), 0.0D);
                                            break;
                                        default:
                                            break;
                                    }

                                    paramLayoutGraph.setTargetPoint(localEdge1, localPortPoint2);
                                }
                                if (k == 0) {
                                    paramLayoutGraph.hideEdge(localEdge1);
                                }
                                localListEntry2 = localListEntry2.getNext();
                                if (bool) {
                                    break;
                                }
                            }

                            localOptions.route(paramLayoutGraph, localVertex1, localPortGroups1
                                    .firstEdge(), localRoutingPortListener, localRoutingEdgeListener, channels, this.portLayout, this.layoutContext);

                            ListEntry localListEntry3 = localPortGroups1.firstEdge();
                            while (localListEntry3 != null) {
                                Edge localEdge2 = (Edge)localListEntry3.getValue();
                                PointList localPointList = paramLayoutGraph.getPoints(localEdge2);
                                PortPoint localPortPoint3 = paramLayoutGraph.getStartPoint(localEdge2);
                                // This walks start point, each bend, then end point. An empty
                                // point list records the single segment from start to end.
                                for (int i4 = 0; i4 < localPointList.size(); i4++) {
                                    PortPoint localPortPoint4 = localPointList.get(i4);
                                    splitChannels(channels, localPortPoint3, localPortPoint4);
                                    localPortPoint3 = localPortPoint4;
                                    if (bool) break;

                                }

                                splitChannels(channels, localPortPoint3, paramLayoutGraph.getEndPoint(localEdge2));
                                addEdgeChannels(channels, paramLayoutGraph, localEdge2, paramRouteContext);

                                localListEntry3 = localListEntry3.getNext();
                                if (bool) {
                                    break;
                                }
                            }
                            localDimension2.setOrigin(d1, d2);
                        }
                    }
                    localListEntry1 = localListEntry1.getNext();
                    if (bool) break;
                }
                if (bool)
                    return;
            }
        }
        finally {
            paramLayoutGraph.removeListener(RouterOptions.SIZE);
            paramLayoutGraph.removeListener(RouterOptions.POINT);
            paramLayoutGraph.removeListener(RouterOptions.MOVE);
            paramLayoutGraph.removeListener(RouterOptions.NODE);
            paramLayoutGraph.removeListener(RouterOptions.CLIP);
            paramLayoutGraph.removeListener(RouterOptions.RESIZE);
        }
    }

    /**
     * Adds one route segment to the four channels. Slots 0 and 2 take spans along x as min and max
     * lines, and slots 3 and 1 take spans along y. Null slots are skipped. A horizontal segment
     * from (0,5) to (10,5) has an x span of 10 and a y span of 0. Slot 0 gets
     * addMinSegment(0,10,5) and slot 2 gets addMaxSegment(0,10,5).
     */
    private static void splitChannels(Channel[] paramArrayOfChannel, PortPoint paramPortPoint1, PortPoint paramPortPoint2)
    {
        // A segment where both coordinates change is stored twice. The first Channel is ordered by
        // x and the second by y. For (8,2) to (3,7) this gives Channel(3,8,7,2) and
        // Channel(2,7,8,3).
        if ((paramPortPoint1.x != paramPortPoint2.x) && (paramPortPoint1.y != paramPortPoint2.y)) {
            int i = paramPortPoint1.x < paramPortPoint2.x ? 1 : 0;
            double d5 = i != 0 ? paramPortPoint1.x : paramPortPoint2.x;
            double d6 = i != 0 ? paramPortPoint2.x : paramPortPoint1.x;
            double d7 = i != 0 ? paramPortPoint1.y : paramPortPoint2.y;
            double d8 = i != 0 ? paramPortPoint2.y : paramPortPoint1.y;
            Channel localChannel = new Channel(d5, d6, d7, d8);
            if (paramArrayOfChannel[0] != null) {
                paramArrayOfChannel[0].addMinLine(localChannel);
            }
            if (paramArrayOfChannel[2] != null) {
                paramArrayOfChannel[2].addMaxLine(localChannel);
            }
            int j = paramPortPoint1.y < paramPortPoint2.y ? 1 : 0;
            double d9 = j != 0 ? paramPortPoint1.y : paramPortPoint2.y;
            double d10 = j != 0 ? paramPortPoint2.y : paramPortPoint1.y;
            double d11 = j != 0 ? paramPortPoint1.x : paramPortPoint2.x;
            double d12 = j != 0 ? paramPortPoint2.x : paramPortPoint1.x;
            Channel localChannel2 = new Channel(d9, d10, d11, d12);
            if (paramArrayOfChannel[3] != null) {
                paramArrayOfChannel[3].addMinLine(localChannel2);
            }
            if (paramArrayOfChannel[1] != null)
                paramArrayOfChannel[1].addMaxLine(localChannel2);
        }
        else {
            double d1 = Math.min(paramPortPoint1.x, paramPortPoint2.x);
            double d2 = Math.max(paramPortPoint1.x, paramPortPoint2.x);
            double d3 = Math.min(paramPortPoint1.y, paramPortPoint2.y);
            double d4 = Math.max(paramPortPoint1.y, paramPortPoint2.y);
            // Equal spans, including a zero-length segment, go to the y-span slots 3 and 1.
            if (d2 - d1 > d4 - d3) {
                if (paramArrayOfChannel[0] != null) {
                    paramArrayOfChannel[0].addMinSegment(d1, d2, d3);
                }
                if (paramArrayOfChannel[2] != null) {
                    paramArrayOfChannel[2].addMaxSegment(d1, d2, d4);
                }
            }
            else {
                if (paramArrayOfChannel[3] != null) {
                    paramArrayOfChannel[3].addMinSegment(d3, d4, d1);
                }
                if (paramArrayOfChannel[1] != null)
                    paramArrayOfChannel[1].addMaxSegment(d3, d4, d2);
            }
        }
    }

    /**
     * For each constraint, adds the area of at most one interior step. The first and last steps
     * are never examined, so a route with fewer than three steps adds nothing. A null constraint
     * array also adds nothing.
     */
    private void addEdgeChannels(Channel[] paramArrayOfChannel, LayoutGraph paramLayoutGraph, Edge paramEdge, RouteContext paramRouteContext)
    {
        boolean bool = DebugFlags.ACTIVE;
        RouteSpec routeSpec = paramLayoutGraph.getRouteSpec(paramEdge);
        Constraint[] arrayOfConstraint = this.portLayout.getConstraints(paramLayoutGraph, paramEdge);
        if (arrayOfConstraint != null)
            for (int i = 0; i < arrayOfConstraint.length; i++) {
                Constraint localConstraint = arrayOfConstraint[i];
                PortProperties localPortProperties = localConstraint.getProperties();
                boolean j = this.portLayout.isForward(paramEdge, routeSpec, paramRouteContext);
                // Free ports take the last matching interior step, scanning backward from size-2.
                // Fixed or disabled ports take the first one, scanning forward from 1. A step
                // matches if it is a bend on a forward edge or a terminal on a backward edge.
                if ((!localPortProperties.isFixed()) && (!localPortProperties.isDisabled())) {
                    for (int k = routeSpec.size() - 2; k > 0; k--) {
                        RouteStep localRouteStep = routeSpec.step(k);
                        if (((localRouteStep.isBend()) && (j)) || ((localRouteStep.isTerminal()) && (!j))) {
                            addSegmentChannels(paramArrayOfChannel, localConstraint, localPortProperties, localRouteStep);
                            if (!bool)
                                break;
                        }
                        if (bool)
                            break;
                    }
                } else {
                    for (int k = 1; k < routeSpec.size() - 1; k++) {
                        RouteStep localRouteStep = routeSpec.step(k);
                        if (((localRouteStep.isBend()) && (j)) || ((localRouteStep.isTerminal()) && (!j))) {
                            addSegmentChannels(paramArrayOfChannel, localConstraint, localPortProperties, localRouteStep);
                            if (!bool)
                                break;
                        }
                    }
                }
                if (bool)
                    return;
            }
    }

    /**
     * Adds the area a constraint occupies beside one route step. A null step adds nothing. Extent
     * and width are taken as absolute values, and the rectangle is anchored at the endpoint with
     * the smaller x (for a bend) or the smaller y.
     */
    private static void addSegmentChannels(Channel[] paramArrayOfChannel, Constraint paramConstraint, PortProperties paramPortProperties, RouteStep paramRouteStep)
    {
        boolean bool = DebugFlags.ACTIVE;
        if (paramRouteStep == null) {
            return;
        }
        PortPoint localPortPoint1 = paramRouteStep.getStart();
        PortPoint localPortPoint2 = paramRouteStep.getEnd();
        int i = localPortPoint1.getX() < localPortPoint2.getX() ? 1 : 0;
        int j = localPortPoint1.getY() < localPortPoint2.getY() ? 1 : 0;

        // Centered ports get a box of the constraint's height or width, split evenly across the
        // step line. A bend from (0,10) to (40,10) with height 6 gives the box x=0, y=7, h=6.
        if (paramPortProperties.isCentered()) {
            double d2;
            if (paramRouteStep.isBend()) {
                double d1 = paramConstraint.getHeight();
                d2 = Math.abs(paramRouteStep.getExtent());
                if (i != 0) {
                    addChannelSides(paramArrayOfChannel, localPortPoint1.getX(), localPortPoint1.getY() - d1 * 0.5D, d2, d1);
                    if (!bool)
                        return;
                }
                addChannelSides(paramArrayOfChannel, localPortPoint2.getX(), localPortPoint2.getY() - d1 * 0.5D, d2, d1);
                if (!bool)
                    return;
            }
            double d1 = paramConstraint.getWidth();
            d2 = Math.abs(paramRouteStep.getWidth());
            if (j != 0) {
                addChannelSides(paramArrayOfChannel, localPortPoint1.getX() - d1 * 0.5D, localPortPoint1.getY(), d1, d2);
                if (!bool)
                    return;
            }
            addChannelSides(paramArrayOfChannel, localPortPoint2.getX() - d1 * 0.5D, localPortPoint2.getY(), d1, d2);
            if (!bool)
                return;
        }
        // Negative spacing is clamped to 0. With height 6 and spacing -2, the box depth is 6.
        double d1 = Math.max(0.0D, paramPortProperties.getSpacing());
        double d3;
        if (paramRouteStep.isBend()) {
            double d2 = paramConstraint.getHeight() + d1;
            d3 = Math.abs(paramRouteStep.getExtent());
            if (paramPortProperties.hasLeft()) {
                if (i != 0) {
                    addChannelSides(paramArrayOfChannel, localPortPoint1.getX(), localPortPoint1.getY() - d2, d3, d2);
                    if (!bool)
                        return;
                }
                addChannelSides(paramArrayOfChannel, localPortPoint2.getX(), localPortPoint2.getY(), d3, d2);
                if (!bool)
                    return;
            }
            // For a bend, the box goes on the opposite side whenever hasLeft is false; hasRight is
            // not consulted.
            if (i != 0) {
                addChannelSides(paramArrayOfChannel, localPortPoint1.getX(), localPortPoint1.getY(), d3, d2);
                if (!bool)
                    return;
            }
            addChannelSides(paramArrayOfChannel, localPortPoint2.getX(), localPortPoint2.getY() - d2, d3, d2);
            if (!bool)
                return;
        }
        d3 = Math.abs(paramRouteStep.getWidth());
        double d2 = paramConstraint.getWidth() + d1;

        if (paramPortProperties.hasLeft()) {
            if (j != 0) {
                addChannelSides(paramArrayOfChannel, localPortPoint1.getX(), localPortPoint1.getY(), d2, d3);
                if (!bool)
                    return;
            }
            addChannelSides(paramArrayOfChannel, localPortPoint2.getX() - d2, localPortPoint2.getY(), d2, d3);
            if (!bool)
                return;
        }
        // For a non-bend step with neither hasLeft nor hasRight, no area is added.
        if (paramPortProperties.hasRight()) {
            if (j != 0) {
                addChannelSides(paramArrayOfChannel, localPortPoint1.getX() - d2, localPortPoint1.getY(), d2, d3);
                if (!bool)
                    return;
            }
            addChannelSides(paramArrayOfChannel, localPortPoint2.getX(), localPortPoint2.getY(), d2, d3);
        }
    }

    /**
     * Adds the four edges of the rectangle (x, y, w, h), with slot numbering as in splitChannels.
     * For (2,3,4,5): slot 0 gets (2,6,3), slot 1 gets (3,8,6), slot 2 gets (2,6,8) and slot 3 gets
     * (3,8,2).
     */
    private static void addChannelSides(Channel[] paramArrayOfChannel, double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4)
    {
        if (paramArrayOfChannel[0] != null) {
            paramArrayOfChannel[0].addMinSegment(paramDouble1, paramDouble1 + paramDouble3, paramDouble2);
        }
        if (paramArrayOfChannel[1] != null) {
            paramArrayOfChannel[1].addMaxSegment(paramDouble2, paramDouble2 + paramDouble4, paramDouble1 + paramDouble3);
        }
        if (paramArrayOfChannel[2] != null) {
            paramArrayOfChannel[2].addMaxSegment(paramDouble1, paramDouble1 + paramDouble3, paramDouble2 + paramDouble4);
        }
        if (paramArrayOfChannel[3] != null)
            paramArrayOfChannel[3].addMinSegment(paramDouble2, paramDouble2 + paramDouble4, paramDouble1);
    }

    /**
     * Moves every point of each visible registered edge by its target's position, undoing the
     * origin shift used while routing. Hidden edges are skipped. Calling it twice shifts twice.
     */
    public void offsetPorts(LayoutGraph paramLayoutGraph, EdgeCollection paramEdgeCollection, RouteContext paramRouteContext)
    {
        boolean bool = DebugFlags.ACTIVE;
        ListEntry localListEntry = this.edges.first();
        while (localListEntry != null) {
            Edge localEdge = (Edge)localListEntry.getValue();
            if (paramLayoutGraph.isVisible(localEdge)) {
                PointList localPointList = paramLayoutGraph.getPoints(localEdge);
                Dimension2 localDimension2 = paramLayoutGraph.getSize((Object)localEdge.getTarget());
                double d1 = localDimension2.getX();
                double d2 = localDimension2.getY();
                for (int i = 0; i < localPointList.size(); i++) {
                    PortPoint localPortPoint = localPointList.get(i);
                    localPointList.set(i, localPortPoint.x + d1, localPortPoint.y + d2);
                    if (bool) break;
                }
            }
            localListEntry = localListEntry.getNext();
            if (bool) break;
        }
    }

    /**
     * An explicit source placement wins. Otherwise the best candidate is used, which may set a
     * port on the graph. If neither is usable, the source is derived from the target end: North
     * and South give 8, East and West give 2, and a missing target gives 8. Because of this,
     * computing the source may also set the target port.
     */
    final EdgePlacement computeSourcePlacement(LayoutGraph paramLayoutGraph, RouteContext paramRouteContext, Edge paramEdge)
    {
        EdgeInfo localEdgeInfo = paramRouteContext.get(paramEdge);

        EdgePlacement localEdgePlacement = localEdgeInfo.sourcePlacement() != null ? localEdgeInfo.sourcePlacement() : findBestCandidate(paramEdge, localEdgeInfo, paramLayoutGraph, true);

        if ((localEdgePlacement == null) || (localEdgePlacement.isUndefined())) {
            // The specified flag of an undefined placement is kept in the result. It is false when
            // there was no placement at all.
            boolean i = (localEdgePlacement != null) && (localEdgePlacement.isSpecified());
            EdgePlacement localEdgePlacement2 = localEdgeInfo.targetPlacement() != null ? localEdgeInfo.targetPlacement() : findBestCandidate(paramEdge, localEdgeInfo, paramLayoutGraph, false);

            if ((localEdgePlacement2 == null) || (localEdgePlacement2.isUndefined())) {
                return EdgePlacement.of((byte) 8, i);
            }
            if (localEdgePlacement2.isNorth())
                return EdgePlacement.of((byte) 8, i);
            if (localEdgePlacement2.isEast())
                return EdgePlacement.of((byte) 2, i);
            if (localEdgePlacement2.isSouth())
                return EdgePlacement.of((byte) 8, i);
            if (localEdgePlacement2.isWest())
                return EdgePlacement.of((byte) 2, i);
        }
        return localEdgePlacement;
    }

    /**
     * Picks the lowest-cost candidate for one end and returns null for a null or empty collection.
     * If the winner is preferred, its coordinates for this direction are also written as the
     * source or target port.
     */
    EdgePlacement findBestCandidate(Edge paramEdge, EdgeInfo paramEdgeInfo, LayoutGraph paramLayoutGraph, boolean paramBoolean)
    {
        boolean bool = DebugFlags.ACTIVE;
        Collection localCollection = paramBoolean ? paramEdgeInfo.sourceCandidates() : paramEdgeInfo.targetCandidates();
        if ((localCollection != null) && (!localCollection.isEmpty())) {
            PlacementCandidate localPlacementCandidate = null;
            Iterator localIterator = localCollection.iterator();
            while (localIterator.hasNext()) {
                PlacementCandidate localPlacementCandidate2 = (PlacementCandidate)localIterator.next();
                if (bool) {
                    break;
                }
                // cheapest candidate wins; on equal cost a non-preferred one replaces a preferred one
                if ((localPlacementCandidate == null) || (localPlacementCandidate2.getCost() < localPlacementCandidate.getCost()) || ((localPlacementCandidate2.getCost() == localPlacementCandidate.getCost()) && (!localPlacementCandidate2.isPreferred()) && (localPlacementCandidate.isPreferred()))) {
                    localPlacementCandidate = localPlacementCandidate2;
                }
            }
            if (localPlacementCandidate.isPreferred()) {
                double d1 = localPlacementCandidate.getX(this.direction);
                double d2 = localPlacementCandidate.getY(this.direction);
                if (paramBoolean) {
                    paramLayoutGraph.setSourcePort(paramEdge, new PortPoint(d1, d2));
                    if (!bool) {
                        return localPlacementCandidate.getPlacement(this.direction);
                    }
                }
                paramLayoutGraph.setTargetPort(paramEdge, new PortPoint(d1, d2));
            }
            return localPlacementCandidate.getPlacement(this.direction);
        }
        return null;
    }

    /**
     * Mirrors computeSourcePlacement for the target end. North and South give 4, East and West
     * give 1, and no source information gives 1.
     */
    final EdgePlacement computeTargetPlacement(LayoutGraph paramLayoutGraph, RouteContext paramRouteContext, Edge paramEdge)
    {
        EdgeInfo localEdgeInfo = paramRouteContext.get(paramEdge);

        EdgePlacement localEdgePlacement = localEdgeInfo.targetPlacement() != null ? localEdgeInfo.targetPlacement() : findBestCandidate(paramEdge, localEdgeInfo, paramLayoutGraph, false);

        if ((localEdgePlacement == null) || (localEdgePlacement.isUndefined())) {
            boolean i = (localEdgePlacement != null) && (localEdgePlacement.isSpecified());
            EdgePlacement localEdgePlacement2 = localEdgeInfo.sourcePlacement() != null ? localEdgeInfo.sourcePlacement() : findBestCandidate(paramEdge, localEdgeInfo, paramLayoutGraph, true);

            if ((localEdgePlacement2 == null) || (localEdgePlacement2.isUndefined())) {
                return EdgePlacement.of((byte) 1, i);
            }
            if (localEdgePlacement2.isNorth())
                return EdgePlacement.of((byte) 4, i);
            if (localEdgePlacement2.isEast())
                return EdgePlacement.of((byte) 1, i);
            if (localEdgePlacement2.isSouth())
                return EdgePlacement.of((byte) 4, i);
            if (localEdgePlacement2.isWest())
                return EdgePlacement.of((byte) 1, i);
        }
        return localEdgePlacement;
    }

    /**
     * Spacing is read when routeAllEdges builds RouterOptions, so a change applies from the next
     * call.
     */
    public void setNodeSpacing(double paramDouble) {
        this.nodeSpacing = paramDouble;
    }

    public double getEdgeSpacing() {
        return this.edgeSpacing;
    }
    public void setEdgeSpacing(double paramDouble) {
        this.edgeSpacing = paramDouble;
    }

    /**
     * Ends with no placement, or an undefined one, get the fixed defaults 2 for the source and 1
     * for the target. The same two instances are passed for every edge.
     */
    void assignSides(RouteContext paramRouteContext, SideAssigner paramSideAssigner)
    {
        boolean bool = DebugFlags.ACTIVE;
        EdgePlacement localEdgePlacement1 = EdgePlacement.of((byte) 2);
        EdgePlacement localEdgePlacement2 = EdgePlacement.of((byte) 1);

        EdgeIterator localEdgeIterator = this.edges.iterator();
        while (localEdgeIterator.hasNext()) {
            Edge localEdge = localEdgeIterator.next();
            EdgeInfo localEdgeInfo = paramRouteContext.get(localEdge);
            if ((localEdgeInfo.sourcePlacement() == null) || (localEdgeInfo.sourcePlacement().isUndefined())) {
                paramSideAssigner.assign(localEdge, true, localEdgePlacement1);
            }

            if ((localEdgeInfo.targetPlacement() == null) || (localEdgeInfo.targetPlacement().isUndefined())) {
                paramSideAssigner.assign(localEdge, false, localEdgePlacement2);
            }
            localEdgeIterator.advance();
            if (bool) break;
        }
    }

    /**
     * Only edges whose target is true in the hiding map are hidden. showFlaggedEdges applies the
     * same test in reverse. Without a map, neither does anything.
     */
    void hideFlaggedEdges(LayoutGraph paramLayoutGraph) {
        boolean bool = DebugFlags.ACTIVE;
        ConstraintMap localConstraintMap = paramLayoutGraph.getConstraintMap(LayoutKeys.EDGE_HIDING_KEY);
        if (localConstraintMap != null) {
            EdgeIterator localEdgeIterator = this.edges.iterator();
            while (localEdgeIterator.hasNext()) {
                Edge localEdge = localEdgeIterator.next();
                if (paramLayoutGraph.isVisible(localEdge)) {
                    if (localConstraintMap.getBool(localEdge.getTarget())) {
                        paramLayoutGraph.hideEdge(localEdge);
                    }
                }
                localEdgeIterator.advance();
                if (bool)
                    break;
            }
        }
    }

    void showFlaggedEdges(LayoutGraph paramLayoutGraph) {
        boolean bool = DebugFlags.ACTIVE;
        ConstraintMap localConstraintMap = paramLayoutGraph.getConstraintMap(LayoutKeys.EDGE_HIDING_KEY);
        if (localConstraintMap != null) {
            EdgeIterator localEdgeIterator = this.edges.iterator();
            while (localEdgeIterator.hasNext()) {
                Edge localEdge = localEdgeIterator.next();
                if (!paramLayoutGraph.isVisible(localEdge)) {
                    if (localConstraintMap.getBool(localEdge.getTarget())) {
                        paramLayoutGraph.showEdge(localEdge);
                    }
                }
                localEdgeIterator.advance();
                if (bool)
                    break;
            }
        }
    }

    static double getNodeSpacing(EdgeRouter paramEdgeRouter) {
        return paramEdgeRouter.nodeSpacing;
    }

    static double getEdgeSpacing(EdgeRouter paramEdgeRouter) {
        return paramEdgeRouter.edgeSpacing;
    }
}
