package app.routing;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.EdgePlacement;
import java.util.HashMap;
import java.util.Map;

/**
 * The state of one routing run: the end information of each edge and the channel provider of
 * each vertex, both created on first request.
 */
final class RouteContext implements SideAssigner
{
    private final Map<Edge, EdgeInfo> infos = new HashMap<>();
    private final Map<Vertex, ChannelProvider> providers = new HashMap<>();

    EdgeInfo get(Edge edge)
    {
        return infos.computeIfAbsent(edge, e -> new EdgeInfo());
    }

    ChannelProvider channelProvider(Vertex vertex)
    {
        return providers.computeIfAbsent(vertex, v -> new ChannelProvider());
    }

    /**
     * Sets the placement of an end that has no candidates to choose from.
     */
    public void assign(Edge edge, boolean source, EdgePlacement placement)
    {
        EdgeInfo info = get(edge);
        if (source && (info.sourceCandidates == null || info.sourceCandidates.isEmpty())) {
            info.sourcePlacement = placement;
        }
        else if (!source && (info.targetCandidates == null || info.targetCandidates.isEmpty())) {
            info.targetPlacement = placement;
        }
    }
}
