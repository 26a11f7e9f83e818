package app.table;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Receives the actions of its {@link ActionBinding}s.
 */
interface ActionTarget {
    /**
     * Performs an action of the given kind (3 for an action event) with the resolved argument.
     */
    void perform(byte kind, Object arg);

    /**
     * Resolves the argument of an action event.
     */
    Object resolve(ActionEvent e);

    /**
     * Returns a Swing action named by the command that forwards to this target.
     */
    default Action createAction(String command) {
        return new ActionBinding(this, command);
    }
}
