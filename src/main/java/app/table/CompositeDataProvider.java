/*
 * Answers ConstraintMap lookups for both graph vertices and edges by checking each element's
 * runtime type and delegating to the node Mapping or the edge ConstraintMap. Elements of neither
 * type get a fixed default.
 */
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

    CompositeDataProvider(Mapping nodeData, ConstraintMap edgeData) {
        this.nodeData = nodeData;
        this.edgeData = edgeData;
    }

    public Object get(Object element) {
        // Vertex is tested first, so an object that is both a Vertex and an Edge is answered by
        // the node data.
        if (element instanceof Vertex) {
            return nodeData.get(element);
        } else if (element instanceof Edge) {
            return edgeData.get(element);
        }
        // Null, and any element that is neither a Vertex nor an Edge, yields null here, and false,
        // 0.0 or 0 in the typed getters, without touching either delegate.
        return null;
    }

    public boolean getBool(Object element) {
        if (element instanceof Vertex) {
            return nodeData.getBool(element);
        } else if (element instanceof Edge) {
            return edgeData.getBool(element);
        }
        return false;
    }

    public double getDouble(Object element) {
        if (element instanceof Vertex) {
            return nodeData.getDouble(element);
        } else if (element instanceof Edge) {
            return edgeData.getDouble(element);
        }
        return 0.0d;
    }

    public int getInt(Object element) {
        if (element instanceof Vertex) {
            return nodeData.getInt(element);
        } else if (element instanceof Edge) {
            return edgeData.getInt(element);
        }
        return 0;
    }
}
