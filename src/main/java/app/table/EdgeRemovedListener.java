/*
 * Watches graph events and, when an event of type 5 carries the watched edge as its data, hands
 * the remover to EdgeRemover.removeEdge.
 */
package app.table;

import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.GraphListener;

class EdgeRemovedListener
implements GraphListener
{

    EdgeRemovedListener(EdgeRemover remover, Edge edge)
    {
        this.remover = remover;
        this.edge = edge;
    }

    public void onGraphEvent(GraphEvent event)
    {
        switch(event.getType())
        {
        case 5:
            // The event data is compared by equals.
            if(event.getData().equals(edge))
                EdgeRemover.removeEdge(remover);
            break;
        }
    }

    private final Edge edge;
    private final EdgeRemover remover;
}
