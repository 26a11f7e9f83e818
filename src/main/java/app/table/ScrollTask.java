package app.table;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Timer task of a {@link DragAutoScroller}: scrolls the canvas by the latest offset unless
 * scrolling is suspended.
 */
class ScrollTask implements ActionListener {
    private final DragAutoScroller scroller;
    int dx;
    int dy;
    java.awt.event.MouseEvent event;

    ScrollTask(DragAutoScroller scroller) {
        this.scroller = scroller;
    }

    public void actionPerformed(ActionEvent e) {
        if (DragAutoScroller.isSuspended() || scroller.component == null) {
            return;
        }
        JComponent c = scroller.component.getCanvas();
        Rectangle r = c.getVisibleRect();
        r.translate(dx, dy);
        c.scrollRectToVisible(r);
    }
}
