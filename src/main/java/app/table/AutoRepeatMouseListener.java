package app.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * A specialized <code>MouseListener</code> 
 * that triggers an action in frequent intervals
 * when a particular mouse button is held pressed.
 *
 */
class AutoRepeatMouseListener implements MouseListener
{
    /**
     * Creates a listener that will trigger the action after 300ms
     * and with a delay of 60 ms until the mouse button is released.
     */
    public AutoRepeatMouseListener(final RepeatComponent component, final Action action) {
        this(component, action, null, null);
    }

    /**
     * Creates a listener that will trigger the action after 300ms
     * and with a delay of 60 ms until the mouse button is released.
     * @param repeatDelayProperty the name of a client property of the
     * component, which designates a number-valued millisecond delay to wait
     * between individual action calls. If <code>null</code> or blank,
     * 60 ms is used.
     * @param initialDelayProperty the name of a client property of the
     * component, which designates a number-valued millisecond delay to wait
     * until the action is called repeatedly. If <code>null</code> or blank,
     * 300 ms is used.
     */
    public AutoRepeatMouseListener(final RepeatComponent component,
                                   final Action action,
                                   final String repeatDelayProperty,
                                   final String initialDelayProperty)
    {
        this.component = component;
        repeatDelay = 60;
        initialDelay = 300;
        this.action = action;
        this.repeatDelayProperty = repeatDelayProperty;
        this.initialDelayProperty = initialDelayProperty;
        repeatTimer = new Timer(repeatDelay, action);
        repeatTimer.setInitialDelay(initialDelay);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // Delays are read again on every press, so a changed client property takes effect on the
        // next press.
        if ( repeatDelayProperty != null && repeatDelayProperty.trim().length() > 0 )
        {
            final Object delay = component.getClientProperty( repeatDelayProperty );
            // Values that are missing or not a Number are ignored. The timer then keeps its
            // previous delay, not necessarily the default.
            if (delay != null && (delay instanceof Number) )
                repeatTimer.setDelay( ((Number)delay).intValue() );
        }

        if ( initialDelayProperty != null && initialDelayProperty.trim().length() > 0 )
        {
            final Object delay = component.getClientProperty( initialDelayProperty );
            if (delay != null && (delay instanceof Number) )
                repeatTimer.setInitialDelay( ((Number)delay).intValue() );
        }
        // Starting the timer waits the initial delay before the first action call. A release
        // before that fires nothing from the timer.
        repeatTimer.start();
    }

    public void mouseClicked(MouseEvent e) {
        // The action receives a null event and must accept it. A click also follows a press held
        // past the initial delay, which adds one more call.
        action.actionPerformed(null);
    }

    public void mouseReleased(MouseEvent e) {
        // Stopping here means the next press restarts the timer with the initial delay.
        repeatTimer.stop();
    }

    private final String repeatDelayProperty;
    private final String initialDelayProperty;
    private final RepeatComponent component;
    private final Action action;
    final Timer repeatTimer;
    /**
     * These are only the defaults given to the timer at construction. Later delays come from the
     * client properties.
     */
    private final int initialDelay;
    private final int repeatDelay;
}
