/*
 * Counts open event groups in depth and records a held-back notification in pending. A change
 * event notifies at once when depth is zero and otherwise only sets pending.
 */
package app.table;

import app.graph.GraphEvent;
import app.graph.GraphListener;

/**
 * Forwards selection and graph changes to {@link #notifyListener(Layer)}. While event groups
 * are open, the notification is deferred until the outermost group is closed.
 */
public class SelectionListener implements SelectionHandler, GraphListener {
    int depth = 0;
    boolean pending = false;

    public void onGraph2DSelectionEvent(SelectionEvent e) {
        // Set before the depth check and cleared after notifying, so pending stays true only when
        // the call was held back.
        pending = true;
        if(depth==0) {
            notifyListener(e.getLayer());
            pending = false;
        }
    }

    public void onGraphEvent(GraphEvent e) {
        switch(e.getType()) {
            case 1:
            case 11:
                pending = true;
                if(depth==0) {
                    notifyListener((Layer) e.getSource());
                    pending = false;
                }
                break;
            case 13:
                // group end
                depth--;
                // Inner group ends only decrement, and an outermost end with nothing pending sends
                // nothing. Example: start, start, type 1, end, end notifies once, at the second
                // end.
                if(depth!=0 || !pending) {
                    break;
                }
                // The held notification uses this group-end event's source as the layer, not the
                // source of the event that set pending.
                notifyListener((Layer) e.getSource());
                pending = false;
                break;
            case 0:
            case 3:
            case 5:
            case 6:
            case 7:
            case 10:
                pending = true;
                if(depth==0) {
                    notifyListener((Layer) e.getSource());
                    pending = false;
                }
                break;
            case 12:
                // group start
                depth++;
        }
    }

    ///Override methods
    protected void notifyListener(Layer layer) {
    }
}
