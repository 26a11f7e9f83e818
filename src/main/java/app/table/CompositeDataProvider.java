package app.table;

import app.graph.ConstraintMap;
import app.graph.Edge;
import app.graph.Mapping;
import app.graph.Vertex;

/**
 * Meta data provider. Selects the get method to invoke based on the type of
 * the passed element (Node or Edge).
 */
final class CompositeDataProvider implements ConstraintMap {
    private Mapping nodeData;
    private ConstraintMap edgeData;

    /**
     * Neither provider is checked here. A null one fails only when an element of its type is
     * queried.
     */
    CompositeDataProvider(Mapping nodeData, ConstraintMap edgeData) {
        this.nodeData = nodeData;
        this.edgeData = edgeData;
    }

    public Object get(Object elementNorWndow) {
        // Vertex is tested first, so an object that is both a Vertex and an Edge is read from
        // nodeData. Any other element, including null, gets a neutral value: null, false, 0.0 or
        // 0.
        if (elementNorWndow instanceof Vertex) {
            return nodeData.get(elementNorWndow);
        } else if (elementNorWndow instanceof Edge) {
            return edgeData.get(elementNorWndow);
        }
        return null;
    }

    public boolean getBool(Object elementNorWndow) {
        if (elementNorWndow instanceof Vertex) {
            return nodeData.getBool(elementNorWndow);
        } else if (elementNorWndow instanceof Edge) {
            return edgeData.getBool(elementNorWndow);
        }
        return false;
    }

    public double getDouble(Object elementNorWndow) {
        if (elementNorWndow instanceof Vertex) {
            return nodeData.getDouble(elementNorWndow);
        } else if (elementNorWndow instanceof Edge) {
            return edgeData.getDouble(elementNorWndow);
        }
        return 0.0d;
    }

    public int getInt(Object elementNorWndow) {
        if (elementNorWndow instanceof Vertex) {
            return nodeData.getInt(elementNorWndow);
        } else if (elementNorWndow instanceof Edge) {
            return edgeData.getInt(elementNorWndow);
        }
        return 0;
    }
}
