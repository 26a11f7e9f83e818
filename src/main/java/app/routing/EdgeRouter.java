/*
 * Routes registered edges around their target vertices in several passes over shared state.
 * registerEdge collects edges into the edges list and hides them. routeEdges then files each edge
 * into the PortGroups of its target vertex, created lazily in portGroupsByVertex, choosing a
 * directional group from the relative orientation of the edge's two end sides. routeAllEdges must
 * follow, because it handles only vertices that already have port groups. It sorts each group,
 * hands out port points, routes the vertex's edges with the vertex box moved to the origin, and
 * records the routed segments and constraint rectangles in four side channels. offsetPorts then
 * shifts the points of visible edges by their target's box position.
 */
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
    /**
     * Registered edges in insertion order; every pass walks this list, and registerEdge does not
     * check for duplicates, so an edge registered twice is processed twice.
     */
    private EdgeList edges;
    /**
     * Default spacings, copied into RouterOptions at the start of routeAllEdges, so a setter must
     * be called before that pass for its value to be used.
     */
    private double nodeSpacing = 15.0D;
    private double edgeSpacing = 10.0D;
    private final byte direction;
    private final int limit;
    /**
     * Maps each vertex to its PortGroups; filled only by getPortGroups and never emptied here, so
     * the groups persist across calls to routeEdges and routeAllEdges.
     */
    private Map portGroupsByVertex = new HashMap();

    public EdgeRouter(byte direction, int limit, LayoutContext layoutContext, PortLayout portLayout)
    {
        this.layoutContext = layoutContext;
        this.portLayout = portLayout;
        this.edges = new EdgeList();
        this.direction = direction;
        this.limit = limit;
    }

    /**
     * Only flagged edges are registered, and each one is hidden by registerEdge.
     */
    public void registerEdges(LayoutGraph graph)
    {
        boolean debug = DebugFlags.ACTIVE;
        EdgeIterator iterator = graph.edgeIterator();
        while (iterator.hasNext()) {
            Edge edge = iterator.next();
            if (edge.isFlagged()) {
                registerEdge(graph, edge);
            }
            iterator.advance();
            if (debug) break;
        }
    }

    /**
     * Hides the edge if it is visible and appends it to edges; routeEdges and routeAllEdges show
     * such an edge only temporarily and hide it again.
     */
    public void registerEdge(LayoutGraph graph, Edge edge)
    {
        if (graph.isVisible(edge)) {
            graph.hideEdge(edge);
        }
        this.edges.add(edge);
    }

    public void ensureVisible(LayoutGraph graph, Edge edge)
    {
        if (!graph.isVisible(edge))
            graph.showEdge(edge);
    }

    /**
     * Shows every registered edge; after this, the temporary show and hide in the routing passes
     * leave each edge visible, since they hide only edges they showed themselves.
     */
    public void ensureAllVisible(LayoutGraph graph)
    {
        boolean debug = DebugFlags.ACTIVE;
        ListEntry entry = this.edges.first();
        while (entry != null) {
            ensureVisible(graph, (Edge)entry.getValue());
            entry = entry.getNext();
            if (debug) break;
        }
    }

    /**
     * Creates the groups on the first request for a vertex, bound to the graph and layout context
     * of that call; later calls return the cached groups even if another graph is passed.
     */
    public PortGroups getPortGroups(LayoutGraph graph, Vertex vertex)
    {
        PortGroups groups = (PortGroups)this.portGroupsByVertex.get(vertex);
        if (groups == null) {
            groups = new PortGroups(new VertexPortContext(vertex, graph, this.layoutContext));
            this.portGroupsByVertex.put(vertex, groups);
        }
        return groups;
    }

    /**
     * Unlike getPortGroups, this never creates an entry.
     */
    public boolean hasPortGroups(Vertex vertex)
    {
        return this.portGroupsByVertex.containsKey(vertex);
    }

    public void routeEdges(LayoutGraph graph, RouteContext context)
    {
        boolean debug = DebugFlags.ACTIVE;
        ListEntry entry = this.edges.first();
        while (entry != null) {
            Edge edge = (Edge)entry.getValue();

            // Visibility is saved and the edge is shown for the placement work, then restored
            // below, so a hidden edge stays hidden.
            boolean visible = graph.isVisible(edge);
            if (!visible) {
                graph.showEdge(edge);
            }
            // Both ends are filed in the port groups of the target vertex, so routeAllEdges later
            // handles each edge at its target.
            PortGroups groups = getPortGroups(graph, edge.getTarget());
            groups.addEdge(edge);
            // These calls may also write port points into the graph through findBestCandidate.
            EdgePlacement sourcePlacement = computeSourcePlacement(graph, context, edge);
            EdgePlacement targetPlacement = computeTargetPlacement(graph, context, edge);
            int sourceUnspecified = !sourcePlacement.isSpecified() ? 1 : 0;
            int targetUnspecified = !targetPlacement.isSpecified() ? 1 : 0;
            int sourceSide = Sides.wrap(sourcePlacement.getSide(), 2);
            int targetSide = Sides.wrap(targetPlacement.getSide(), 0);
            // relative orientation of the target side to the source side
            int n = 4 + targetSide - sourceSide & 0x3;
            // The mask applies after the sum because & binds looser than + and -, so n = (4 +
            // targetSide - sourceSide) & 3 and always lies in 0..3. For source side 2 and target side 0
            // this gives (4 + 0 - 2) & 3 = 2. For source 3 and target 0 it gives 1.
            if ((sourceUnspecified != 0) || (targetUnspecified != 0)) {
                // An end gets a group only when its placement is unspecified. With n from the mask
                // above, the source goes to west for 0, north for 3 and south for 1 or 2; the
                // target goes to west for 0, north for 1 or 2 and south for 3. Example: source
                // side 2 and target side 0 give n = 2, so the source joins getSouth(2) and the
                // target joins getNorth(0).
                if (sourceUnspecified != 0) {
                    switch (n) {
                        case 0:
                            groups.getWest(sourceSide).addEdge(edge);
                            if (!debug) {
                                break;
                            }
                        case 3:
                            groups.getNorth(sourceSide).addEdge(edge);
                            if (!debug) {
                                break;
                            }
                        case 1:
                        case 2:
                            groups.getSouth(sourceSide).addEdge(edge);
                    }
                }
                if (targetUnspecified != 0) {
                    switch (n) {
                        case 0:
                            groups.getWest(targetSide).addEdge(edge);
                            if (!debug) {
                                break;
                            }
                        case 1:
                        case 2:
                            groups.getNorth(targetSide).addEdge(edge);
                            if (!debug) {
                                break;
                            }
                        case 3:
                            groups.getSouth(targetSide).addEdge(edge);
                    }
                }
            }
            if (!visible) {
                graph.hideEdge(edge);
            }
            entry = entry.getNext();
            if (debug) break;
        }
    }

    /**
     * Registers six listeners on the graph for the whole pass and removes them by key in the
     * finally block, so they are gone even if routing throws; the port and edge listeners are not
     * registered but are passed to each route call.
     */
    public void routeAllEdges(LayoutGraph graph, EdgeCollection vertices, RouteContext context)
    {
        boolean debug = DebugFlags.ACTIVE;
        RoutingPortListener portListener = new RoutingPortListener(this, graph, context);
        RoutingEdgeListener edgeListener = new RoutingEdgeListener(this, graph, context);
        RoutingNodeListener nodeListener = new RoutingNodeListener(this, context);
        RoutingPointListener pointListener = new RoutingPointListener(this, context);
        RoutingSizeListener sizeListener = new RoutingSizeListener(this, context);
        RoutingMoveListener moveListener = new RoutingMoveListener(this, context);
        RoutingClipListener clipListener = new RoutingClipListener(this, context);
        RoutingResizeListener resizeListener = new RoutingResizeListener(this, context);

        graph.addListener(RouterOptions.SIZE, sizeListener);
        graph.addListener(RouterOptions.POINT, pointListener);
        graph.addListener(RouterOptions.MOVE, moveListener);
        graph.addListener(RouterOptions.NODE, nodeListener);
        graph.addListener(RouterOptions.CLIP, clipListener);
        graph.addListener(RouterOptions.RESIZE, resizeListener);
        try {
            // One array is reused for every vertex, indexed by side 0 to 3; channels 0 and 2 take
            // ranges along x, and channels 1 and 3 take ranges along y.
            Channel[] channels = new Channel[4];

            RouterOptions options = new RouterOptions(this.nodeSpacing, this.edgeSpacing);

            options.setRouteContext(context);
            options.setDirection(this.direction);
            options.setLimit(this.limit);
            ChannelOrder channelOrder = new ChannelOrder(this, graph, context);
            // Each element of vertices supplies a list whose entries hold Vertex values.
            for (int i = 0; i < vertices.size(); i++) {
                ListEntry vertexEntry = vertices.get(i).getEdges().first();

                while (vertexEntry != null) {
                    Vertex vertex = (Vertex)vertexEntry.getValue();
                    Dimension2 box = graph.getSize(vertex);
                    // Vertices without port groups, that is without an edge filed by routeEdges,
                    // are skipped; hasPortGroups is checked first so that no groups are created
                    // here.
                    if (hasPortGroups(vertex)) {
                        PortGroups groups = getPortGroups(graph, vertex);
                        // Sorting before points are handed out lets the ChannelOrder sequence
                        // decide which edge gets which point of a group.
                        groups.edges().sort(channelOrder);
                        if (groups.edges().size() >= 1) {
                            // The box position is saved here and restored after this vertex's
                            // edges are routed.
                            double nodeX = box.getX();
                            double nodeY = box.getY();
                            // route relative to a node placed at the origin
                            box.setOrigin(0.0, 0.0);
                            ChannelProvider provider = context.channelProvider(vertex);
                            // Channels are built only when the provider reports a count of 0;
                            // otherwise all four slots are null, and the channel helpers below
                            // skip null slots, so no segments are recorded for this vertex.
                            if (provider.count() == 0) {
                                for (int side = 0; side < 4; side++) {
                                    channels[side] = provider.channel(side, box);
                                }
                            } else {
                                for (int side = 0; side < 4; side++) {
                                    channels[side] = null;
                                }
                            }
                            // The group choice below mirrors routeEdges exactly, so each end draws
                            // its point from the group it was filed in.
                            ListEntry edgeEntry = groups.firstEdge();
                            int visible;
                            while (edgeEntry != null) {
                                Edge edge = (Edge)edgeEntry.getValue();
                                visible = graph.isVisible(edge) ? 1 : 0;
                                if (visible == 0) {
                                    graph.showEdge(edge);
                                }
                                EdgePlacement sourcePlacement = computeSourcePlacement(graph, context, edge);
                                EdgePlacement targetPlacement = computeTargetPlacement(graph, context, edge);
                                int sourceSide = Sides.wrap(sourcePlacement.getSide(), 2);
                                int targetSide = Sides.wrap(targetPlacement.getSide(), 0);
                                PortPoint sourcePoint = null;
                                PortPoint targetPoint = null;
                                int n = 4 + targetSide - sourceSide & 0x3;
                                // Only ends with an unspecified placement get a point here;
                                // specified ends keep what the graph already holds.
                                if (!sourcePlacement.isSpecified()) {
                                    PortPointSource group;
                                    switch (n) {
                                        case 0:
                                            group = groups.getWest(sourceSide);
                                            // The group's size is passed as the count of its
                                            // points, which the source hands out in turn. The
                                            // second argument is always 0.0 here.
                                            sourcePoint = group.pointAt(group.size(), 0.0);
                                            break;
                                        case 1:
                                        case 2:
                                            group = groups.getSouth(sourceSide);
                                            sourcePoint = group.pointAt(group.size(), 0.0);
                                            break;
                                        case 3:
                                            group = groups.getNorth(sourceSide);
                                            sourcePoint = group.pointAt(group.size(), 0.0);
                                            break;
                                        default:
                                            break;
                                    }

                                    graph.setSourcePoint(edge, sourcePoint);
                                }
                                if (!targetPlacement.isSpecified()) {
                                    PortPointSource group;
                                    switch (n) {
                                        case 0:
                                            group = groups.getWest(targetSide);
                                            targetPoint = group.pointAt(group.size(), 0.0);
                                            break;
                                        case 1:
                                        case 2:
                                            group = groups.getNorth(targetSide);
                                            targetPoint = group.pointAt(group.size(), 0.0);
                                            break;
                                        case 3:
                                            group = groups.getSouth(targetSide);
                                            targetPoint = group.pointAt(group.size(), 0.0);
                                            break;
                                        default:
                                            break;
                                    }

                                    graph.setTargetPoint(edge, targetPoint);
                                }
                                if (visible == 0) {
                                    graph.hideEdge(edge);
                                }
                                edgeEntry = edgeEntry.getNext();
                                if (debug) {
                                    break;
                                }
                            }

                            // All edges of the vertex are routed in one call, starting from the
                            // first entry of the sorted group.
                            options.route(graph, vertex, groups
                                    .firstEdge(), portListener, edgeListener, channels, this.portLayout, this.layoutContext);

                            // Each routed edge is cut into segments from its start point through
                            // its bend points to its end point, and each segment is recorded in
                            // the channels; the edge's constraint rectangles are added afterwards.
                            ListEntry routedEntry = groups.firstEdge();
                            while (routedEntry != null) {
                                Edge edge = (Edge)routedEntry.getValue();
                                PointList points = graph.getPoints(edge);
                                PortPoint previous = graph.getStartPoint(edge);
                                for (int j = 0; j < points.size(); j++) {
                                    PortPoint point = points.get(j);
                                    splitChannels(channels, previous, point);
                                    previous = point;
                                    if (debug) break;

                                }

                                splitChannels(channels, previous, graph.getEndPoint(edge));
                                addEdgeChannels(channels, graph, edge, context);

                                routedEntry = routedEntry.getNext();
                                if (debug) {
                                    break;
                                }
                            }
                            // Restores the box position saved before routing.
                            box.setOrigin(nodeX, nodeY);
                        }
                    }
                    vertexEntry = vertexEntry.getNext();
                    if (debug) break;
                }
                if (debug)
                    return;
            }
        }
        finally {
            graph.removeListener(RouterOptions.SIZE);
            graph.removeListener(RouterOptions.POINT);
            graph.removeListener(RouterOptions.MOVE);
            graph.removeListener(RouterOptions.NODE);
            graph.removeListener(RouterOptions.CLIP);
            graph.removeListener(RouterOptions.RESIZE);
        }
    }

    /**
     * Records a segment as bounds in the channels. A segment whose two coordinates both change
     * yields two lines ordered by ascending coordinate: for start (4,10) and end (1,2), xLine is
     * Channel(1, 4, 2, 10) and yLine is Channel(2, 10, 1, 4). An axis-parallel segment is treated
     * as horizontal only when its x span exceeds its y span, so a point or an equal-span segment
     * falls to the vertical branch.
     */
    private static void splitChannels(Channel[] channels, PortPoint start, PortPoint end)
    {
        if ((start.x != end.x) && (start.y != end.y)) {
            int ascendingX = start.x < end.x ? 1 : 0;
            double minX = ascendingX != 0 ? start.x : end.x;
            double maxX = ascendingX != 0 ? end.x : start.x;
            double yAtMinX = ascendingX != 0 ? start.y : end.y;
            double yAtMaxX = ascendingX != 0 ? end.y : start.y;
            Channel xLine = new Channel(minX, maxX, yAtMinX, yAtMaxX);
            if (channels[0] != null) {
                channels[0].addMinLine(xLine);
            }
            if (channels[2] != null) {
                channels[2].addMaxLine(xLine);
            }
            int ascendingY = start.y < end.y ? 1 : 0;
            double minY = ascendingY != 0 ? start.y : end.y;
            double maxY = ascendingY != 0 ? end.y : start.y;
            double xAtMinY = ascendingY != 0 ? start.x : end.x;
            double xAtMaxY = ascendingY != 0 ? end.x : start.x;
            Channel yLine = new Channel(minY, maxY, xAtMinY, xAtMaxY);
            if (channels[3] != null) {
                channels[3].addMinLine(yLine);
            }
            if (channels[1] != null)
                channels[1].addMaxLine(yLine);
        }
        else {
            double minX = Math.min(start.x, end.x);
            double maxX = Math.max(start.x, end.x);
            double minY = Math.min(start.y, end.y);
            double maxY = Math.max(start.y, end.y);
            // Horizontal case: the low y bounds channel 0 and the high y bounds channel 2; for
            // (0,5) to (8,5), both channels get the span 0..8 at y = 5.
            if (maxX - minX > maxY - minY) {
                if (channels[0] != null) {
                    channels[0].addMinSegment(minX, maxX, minY);
                }
                if (channels[2] != null) {
                    channels[2].addMaxSegment(minX, maxX, maxY);
                }
            }
            else {
                if (channels[3] != null) {
                    channels[3].addMinSegment(minY, maxY, minX);
                }
                if (channels[1] != null)
                    channels[1].addMaxSegment(minY, maxY, maxX);
            }
        }
    }

    /**
     * For each port constraint, finds one interior step of the route, skipping the first and last
     * steps: a bend when the edge runs forward, a terminal step otherwise. Constraints that are
     * neither fixed nor disabled search backwards from the second-last step; the others search
     * forwards from the second step. The first match is recorded. A route with fewer than three
     * steps, or a null constraints array, adds nothing.
     */
    private void addEdgeChannels(Channel[] channels, LayoutGraph graph, Edge edge, RouteContext context)
    {
        boolean debug = DebugFlags.ACTIVE;
        RouteSpec routeSpec = graph.getRouteSpec(edge);
        Constraint[] constraints = this.portLayout.getConstraints(graph, edge);
        if (constraints != null)
            for (int i = 0; i < constraints.length; i++) {
                Constraint constraint = constraints[i];
                PortProperties properties = constraint.getProperties();
                // The direction does not depend on the constraint, so every constraint sees the
                // same value.
                boolean forward = this.portLayout.isForward(edge, routeSpec, context);
                if ((!properties.isFixed()) && (!properties.isDisabled())) {
                    for (int k = routeSpec.size() - 2; k > 0; k--) {
                        RouteStep step = routeSpec.step(k);
                        if (((step.isBend()) && (forward)) || ((step.isTerminal()) && (!forward))) {
                            addSegmentChannels(channels, constraint, properties, step);
                            if (!debug)
                                break;
                        }
                        if (debug)
                            break;
                    }
                } else {
                    for (int k = 1; k < routeSpec.size() - 1; k++) {
                        RouteStep step = routeSpec.step(k);
                        if (((step.isBend()) && (forward)) || ((step.isTerminal()) && (!forward))) {
                            addSegmentChannels(channels, constraint, properties, step);
                            if (!debug)
                                break;
                        }
                    }
                }
                if (debug)
                    return;
            }
    }

    /**
     * Adds one rectangle per step, sized by the constraint: a bend extends along x by |extent|
     * with the constraint height as depth, and other steps extend along y by |width| with the
     * constraint width as depth. A null step adds nothing.
     */
    private static void addSegmentChannels(Channel[] channels, Constraint constraint, PortProperties properties, RouteStep step)
    {
        boolean debug = DebugFlags.ACTIVE;
        if (step == null) {
            return;
        }
        PortPoint start = step.getStart();
        PortPoint end = step.getEnd();
        // The rectangle is anchored at the start point when the relevant coordinate ascends and at
        // the end point otherwise.
        int ascendingX = start.getX() < end.getX() ? 1 : 0;
        int ascendingY = start.getY() < end.getY() ? 1 : 0;

        // Centered ports straddle the step: for a bend starting at (10,20) with ascending x,
        // height 6 and extent -30, the rectangle spans x 10..40 and y 17..23.
        if (properties.isCentered()) {
            double length;
            if (step.isBend()) {
                double depth = constraint.getHeight();
                length = Math.abs(step.getExtent());
                if (ascendingX != 0) {
                    addChannelSides(channels, start.getX(), start.getY() - depth * 0.5, length, depth);
                    if (!debug)
                        return;
                }
                addChannelSides(channels, end.getX(), end.getY() - depth * 0.5, length, depth);
                if (!debug)
                    return;
            }
            double depth = constraint.getWidth();
            length = Math.abs(step.getWidth());
            if (ascendingY != 0) {
                addChannelSides(channels, start.getX() - depth * 0.5, start.getY(), depth, length);
                if (!debug)
                    return;
            }
            addChannelSides(channels, end.getX() - depth * 0.5, end.getY(), depth, length);
            if (!debug)
                return;
        }
        // Negative spacing is clamped to 0, then added to the constraint size to give the
        // rectangle depth.
        double spacing = Math.max(0.0, properties.getSpacing());
        double length;
        if (step.isBend()) {
            double depth = constraint.getHeight() + spacing;
            length = Math.abs(step.getExtent());
            // For bends, hasLeft puts the rectangle at y - depth when x ascends and at y when x
            // descends; without hasLeft, the two placements swap.
            if (properties.hasLeft()) {
                if (ascendingX != 0) {
                    addChannelSides(channels, start.getX(), start.getY() - depth, length, depth);
                    if (!debug)
                        return;
                }
                addChannelSides(channels, end.getX(), end.getY(), length, depth);
                if (!debug)
                    return;
            }
            if (ascendingX != 0) {
                addChannelSides(channels, start.getX(), start.getY(), length, depth);
                if (!debug)
                    return;
            }
            addChannelSides(channels, end.getX(), end.getY() - depth, length, depth);
            if (!debug)
                return;
        }
        length = Math.abs(step.getWidth());
        double depth = constraint.getWidth() + spacing;

        // For other steps, hasLeft places the rectangle at x when y ascends and at x - depth
        // otherwise, and hasRight does the reverse; with neither flag set, nothing is added.
        if (properties.hasLeft()) {
            if (ascendingY != 0) {
                addChannelSides(channels, start.getX(), start.getY(), depth, length);
                if (!debug)
                    return;
            }
            addChannelSides(channels, end.getX() - depth, end.getY(), depth, length);
            if (!debug)
                return;
        }
        if (properties.hasRight()) {
            if (ascendingY != 0) {
                addChannelSides(channels, start.getX() - depth, start.getY(), depth, length);
                if (!debug)
                    return;
            }
            addChannelSides(channels, end.getX(), end.getY(), depth, length);
        }
    }

    /**
     * Adds the four sides of the rectangle at (x, y) with the given width and height: its low-y
     * side to channel 0, its high-x side to channel 1, its high-y side to channel 2 and its low-x
     * side to channel 3, matching the axes used by splitChannels.
     */
    private static void addChannelSides(Channel[] channels, double x, double y, double width, double height)
    {
        if (channels[0] != null) {
            channels[0].addMinSegment(x, x + width, y);
        }
        if (channels[1] != null) {
            channels[1].addMaxSegment(y, y + height, x + width);
        }
        if (channels[2] != null) {
            channels[2].addMaxSegment(x, x + width, y + height);
        }
        if (channels[3] != null)
            channels[3].addMinSegment(y, y + height, x);
    }

    /**
     * Adds the target vertex's box position to each point of every visible registered edge,
     * turning the vertex-relative points from routeAllEdges into graph coordinates; hidden edges
     * are left untouched.
     */
    public void offsetPorts(LayoutGraph graph, EdgeCollection vertices, RouteContext context)
    {
        boolean debug = DebugFlags.ACTIVE;
        ListEntry entry = this.edges.first();
        while (entry != null) {
            Edge edge = (Edge)entry.getValue();
            if (graph.isVisible(edge)) {
                PointList points = graph.getPoints(edge);
                Dimension2 box = graph.getSize(edge.getTarget());
                double dx = box.getX();
                double dy = box.getY();
                for (int i = 0; i < points.size(); i++) {
                    PortPoint point = points.get(i);
                    points.set(i, point.x + dx, point.y + dy);
                    if (debug) break;
                }
            }
            entry = entry.getNext();
            if (debug) break;
        }
    }

    /**
     * Uses the stored source placement, else the cheapest candidate. If that is null or undefined,
     * a default is derived from the target placement found the same way: north or south gives 8,
     * east or west gives 2, and no usable target gives 8, each keeping the specified flag of the
     * undefined source placement. A target placement matching none of these leaves the original
     * result, possibly null, in place.
     */
    final EdgePlacement computeSourcePlacement(LayoutGraph graph, RouteContext context, Edge edge)
    {
        EdgeInfo info = context.get(edge);

        EdgePlacement placement = info.sourcePlacement() != null ? info.sourcePlacement() : findBestCandidate(edge, info, graph, true);

        if ((placement == null) || (placement.isUndefined())) {
            boolean specified = (placement != null) && (placement.isSpecified());
            EdgePlacement targetPlacement = info.targetPlacement() != null ? info.targetPlacement() : findBestCandidate(edge, info, graph, false);

            if ((targetPlacement == null) || (targetPlacement.isUndefined())) {
                return EdgePlacement.of((byte) 8, specified);
            }
            if (targetPlacement.isNorth())
                return EdgePlacement.of((byte) 8, specified);
            if (targetPlacement.isEast())
                return EdgePlacement.of((byte) 2, specified);
            if (targetPlacement.isSouth())
                return EdgePlacement.of((byte) 8, specified);
            if (targetPlacement.isWest())
                return EdgePlacement.of((byte) 2, specified);
        }
        return placement;
    }

    /**
     * Picks the lowest-cost candidate for the chosen end, with the equal-cost rule below. Example:
     * costs 3 preferred, 3 not preferred and 5 pick the second, which writes no port because it is
     * not preferred. A preferred winner has its coordinates for the router's direction written as
     * the source port, or as the target port when source is false. Returns null when there are no
     * candidates.
     */
    EdgePlacement findBestCandidate(Edge edge, EdgeInfo info, LayoutGraph graph, boolean source)
    {
        boolean debug = DebugFlags.ACTIVE;
        Collection candidates = source ? info.sourceCandidates() : info.targetCandidates();
        if ((candidates != null) && (!candidates.isEmpty())) {
            PlacementCandidate best = null;
            Iterator iterator = candidates.iterator();
            while (iterator.hasNext()) {
                PlacementCandidate candidate = (PlacementCandidate)iterator.next();
                if (debug) {
                    break;
                }
                // cheapest candidate wins; on equal cost a non-preferred one replaces a preferred one
                if ((best == null) || (candidate.getCost() < best.getCost()) || ((candidate.getCost() == best.getCost()) && (!candidate.isPreferred()) && (best.isPreferred()))) {
                    best = candidate;
                }
            }
            if (best.isPreferred()) {
                double x = best.getX(this.direction);
                double y = best.getY(this.direction);
                if (source) {
                    graph.setSourcePort(edge, new PortPoint(x, y));
                    if (!debug) {
                        return best.getPlacement(this.direction);
                    }
                }
                graph.setTargetPort(edge, new PortPoint(x, y));
            }
            return best.getPlacement(this.direction);
        }
        return null;
    }

    /**
     * Mirror of computeSourcePlacement for the target end: a north or south source placement gives
     * 4, east or west gives 1, and no usable source placement gives 1.
     */
    final EdgePlacement computeTargetPlacement(LayoutGraph graph, RouteContext context, Edge edge)
    {
        EdgeInfo info = context.get(edge);

        EdgePlacement placement = info.targetPlacement() != null ? info.targetPlacement() : findBestCandidate(edge, info, graph, false);

        if ((placement == null) || (placement.isUndefined())) {
            boolean specified = (placement != null) && (placement.isSpecified());
            EdgePlacement sourcePlacement = info.sourcePlacement() != null ? info.sourcePlacement() : findBestCandidate(edge, info, graph, true);

            if ((sourcePlacement == null) || (sourcePlacement.isUndefined())) {
                return EdgePlacement.of((byte) 1, specified);
            }
            if (sourcePlacement.isNorth())
                return EdgePlacement.of((byte) 4, specified);
            if (sourcePlacement.isEast())
                return EdgePlacement.of((byte) 1, specified);
            if (sourcePlacement.isSouth())
                return EdgePlacement.of((byte) 4, specified);
            if (sourcePlacement.isWest())
                return EdgePlacement.of((byte) 1, specified);
        }
        return placement;
    }

    public void setNodeSpacing(double spacing) {
        this.nodeSpacing = spacing;
    }

    public double getEdgeSpacing() {
        return this.edgeSpacing;
    }
    public void setEdgeSpacing(double spacing) {
        this.edgeSpacing = spacing;
    }

    /**
     * Calls the assigner for every registered edge end whose stored placement is null or
     * undefined, with default 2 for sources and 1 for targets; the two default objects are shared
     * by all calls, and candidates are not consulted.
     */
    void assignSides(RouteContext context, SideAssigner assigner)
    {
        boolean debug = DebugFlags.ACTIVE;
        EdgePlacement sourceDefault = EdgePlacement.of((byte) 2);
        EdgePlacement targetDefault = EdgePlacement.of((byte) 1);

        EdgeIterator iterator = this.edges.iterator();
        while (iterator.hasNext()) {
            Edge edge = iterator.next();
            EdgeInfo info = context.get(edge);
            if ((info.sourcePlacement() == null) || (info.sourcePlacement().isUndefined())) {
                assigner.assign(edge, true, sourceDefault);
            }

            if ((info.targetPlacement() == null) || (info.targetPlacement().isUndefined())) {
                assigner.assign(edge, false, targetDefault);
            }
            iterator.advance();
            if (debug) break;
        }
    }

    /**
     * Acts only when the graph has an EDGE_HIDING_KEY map, and then hides each visible registered
     * edge whose target maps to true.
     */
    void hideFlaggedEdges(LayoutGraph graph) {
        boolean debug = DebugFlags.ACTIVE;
        ConstraintMap hiding = graph.getConstraintMap(LayoutKeys.EDGE_HIDING_KEY);
        if (hiding != null) {
            EdgeIterator iterator = this.edges.iterator();
            while (iterator.hasNext()) {
                Edge edge = iterator.next();
                if (graph.isVisible(edge)) {
                    if (hiding.getBool(edge.getTarget())) {
                        graph.hideEdge(edge);
                    }
                }
                iterator.advance();
                if (debug)
                    break;
            }
        }
    }

    /**
     * Shows each hidden registered edge whose target maps to true, including edges hidden by
     * registerEdge, so it is not a strict inverse of hideFlaggedEdges.
     */
    void showFlaggedEdges(LayoutGraph graph) {
        boolean debug = DebugFlags.ACTIVE;
        ConstraintMap hiding = graph.getConstraintMap(LayoutKeys.EDGE_HIDING_KEY);
        if (hiding != null) {
            EdgeIterator iterator = this.edges.iterator();
            while (iterator.hasNext()) {
                Edge edge = iterator.next();
                if (!graph.isVisible(edge)) {
                    if (hiding.getBool(edge.getTarget())) {
                        graph.showEdge(edge);
                    }
                }
                iterator.advance();
                if (debug)
                    break;
            }
        }
    }

    /**
     * Static accessors that read the given router's spacings.
     */
    static double getNodeSpacing(EdgeRouter router) {
        return router.nodeSpacing;
    }

    static double getEdgeSpacing(EdgeRouter router) {
        return router.edgeSpacing;
    }
}
