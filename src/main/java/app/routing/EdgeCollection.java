package app.routing;

import app.graph.EdgeList;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;

/**
 * The vertices a routing run visits, as layers in order.
 */
final class EdgeCollection
{
    private final List<Layer> layers = new ArrayList<>();

    /**
     * Creates one layer holding the graph's vertices.
     */
    EdgeCollection(LayoutGraph graph)
    {
        Layer layer = new Layer();
        for (Vertex v : graph.nodeArray()) {
            layer.vertices.add(v);
        }
        layers.add(layer);
    }

    int size()
    {
        return layers.size();
    }

    Layer get(int index)
    {
        return layers.get(index);
    }

    static final class Layer
    {
        private final EdgeList vertices = new EdgeList();

        EdgeList getEdges()
        {
            return vertices;
        }
    }
}
