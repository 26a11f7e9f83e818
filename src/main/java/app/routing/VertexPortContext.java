package app.routing;

import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.LayoutGraph;

/**
 * The vertex whose ports a {@link PortGroups} lays out, with the graph that holds its box.
 */
final class VertexPortContext
{
    private final Vertex vertex;
    private final LayoutGraph graph;

    VertexPortContext(Vertex vertex, LayoutGraph graph, LayoutContext context)
    {
        this.vertex = vertex;
        this.graph = graph;
    }

    /**
     * Returns the live box of the vertex.
     */
    Dimension2 box()
    {
        return graph.getSize(vertex);
    }
}
