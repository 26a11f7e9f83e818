/*
 * Scrolls during a drag: mouseDragged measures how far the pointer is inside the canvas's
 * autoscroll insets and passes that offset to autoScroll. autoScroll stores the offset in the
 * shared ScrollTask and starts a repeating Swing timer, or stops the timer when the offset is
 * zero. After release, autoScroll does nothing.
 */
package app.table;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class DragAutoScroller extends DragSourceBase {
	private Timer scrollTimer;
	private ScrollTask scrollTask;
	/**
	 * Static, so one flag is shared by every instance.
	 */
	private static boolean scrollSuspended = false;

	public DragAutoScroller() {
		setEnabledFlag(false);
		scrollTask = new ScrollTask(this);
	}

	Autoscroll getAutoscroller() {
		return (Autoscroll) component.getCanvas();
	}

	public void release() {
		if (component != null) {
			component = null;
			scrollTask = null;
		}
		if (scrollTimer != null) {
			scrollTimer.stop();
			scrollTimer = null;
		}
	}

	public void autoScroll(int dx, int dy, MouseEvent event) {
		if (scrollTask == null)
			return;

		boolean start = (dx != 0 || dy != 0);

		scrollTask.dx = dx;
		scrollTask.dy = dy;
		scrollTask.event = event;

		if (start) {
			if (scrollTimer == null) {
				// The first tick comes after 200 ms, then one every 100 ms. Coalescing is off, so
				// queued ticks are not merged.
				scrollTimer = new Timer(100, scrollTask);
				scrollTimer.setCoalesce(false);
				scrollTimer.setInitialDelay(200);
			}
			// A running timer keeps its schedule; its next tick reads the dx and dy just stored.
			if (scrollTimer.isRunning()) {
				return;
			}
			scrollTimer.restart();
			return;
		}
		if (scrollTimer != null && scrollTimer.isRunning()) {
			scrollTimer.stop();
		}
	}

	public void mouseExited(MouseEvent event) {
		autoScroll(0, 0, null);
	}

	public void mouseClicked(MouseEvent event) {
		autoScroll(0, 0, null);
	}

	public void mousePressed(MouseEvent event) {
		autoScroll(0, 0, null);
	}

	public void mouseReleased(MouseEvent event) {
		autoScroll(0, 0, null);
	}

	public void mouseDragged(MouseEvent event) {
		int x0 = event.getX();
		int y0 = event.getY();
		Dimension d = component.getCanvasSize();
		int dx = 0, dy = 0;
		Insets insets = getAutoscroller().getAutoscrollInsets();

		// scroll by how far the pointer has moved into the autoscroll border
		if (x0 < insets.left) {
			// With a left inset of 20 and x0 = 5, dx = -15. With width 400, a right inset of 20
			// and x0 = 395, dx = 15.
			dx = x0 - insets.left;
		} else if (x0 > d.width - insets.right) {
			dx = x0 - (d.width - insets.right);
		}
		if (y0 < insets.top) {
			dy = y0 - insets.top;
		} else if (y0 > d.height - insets.bottom) {
			dy = y0 - (d.height - insets.bottom);
		}
		autoScroll(dx, dy, event);
	}

	static boolean isSuspended() {
		return scrollSuspended;
	}

	static boolean setSuspended(boolean suspend) {
		return scrollSuspended = suspend;
	}

}
