package app.routing;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.ListEntry;

/**
 * The edges routed around one vertex and, for each side (0 north, 1 east, 2 south, 3 west), the
 * three groups of ends on it: North at the counter-clockwise end, West in the middle, South at
 * the clockwise end.
 */
final class PortGroups
{
    private final EdgeList edges = new EdgeList();
    private final PortPointSource[] groups = new PortPointSource[12];

    PortGroups(VertexPortContext context)
    {
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new PortPointSource(context, i / 3, i % 3);
        }
    }

    void addEdge(Edge edge)
    {
        edges.add(edge);
    }

    EdgeList edges()
    {
        return edges;
    }

    ListEntry firstEdge()
    {
        return edges.first();
    }

    PortPointSource getNorth(int side)
    {
        return groups[side * 3];
    }

    PortPointSource getWest(int side)
    {
        return groups[side * 3 + 1];
    }

    PortPointSource getSouth(int side)
    {
        return groups[side * 3 + 2];
    }
}
