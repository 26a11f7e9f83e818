package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Mouse handler on a view's canvas that starts a drag and drop with the canvas's transfer handler
 * when a drag begins, unless that is disabled.
 */
public class DragSourceBase extends MouseAdapter {
    Canvas component;
    private boolean enabled = true;

    void setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Listens to the mouse on the canvas of the given view.
     */
    public void activate(Canvas view) {
        component = view;
        view.getCanvas().addMouseListener(this);
        view.getCanvas().addMouseMotionListener(this);
    }

    public void mouseDragged(MouseEvent e) {
        JComponent c = component.getCanvas();
        if (enabled && c.getTransferHandler() != null) {
            c.getTransferHandler().exportAsDrag(c, e, TransferHandler.COPY);
        }
    }
}
