package app.table;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Component that repeats its action while a mouse button is held on it; the delays may be set in
 * the named client properties.
 */
class RepeatComponent extends JComponent {
    RepeatComponent(Action action, String repeatDelayProperty, String initialDelayProperty) {
        addMouseListener(new AutoRepeatMouseListener(this, action, repeatDelayProperty, initialDelayProperty));
    }
}
