/*
 * Wraps an ActionTarget as a Swing action named by the command string, handing each action event
 * back to the target.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that forwards to an {@link ActionTarget}.
 */
class ActionBinding extends AbstractAction {
    private final ActionTarget adapter;

    ActionBinding(ActionTarget adapter, String command) {
        super(command);
        this.adapter = adapter;
    }

    public void actionPerformed(ActionEvent e) {
        // The target first resolves the event, and that result becomes perform's second argument.
        adapter.perform((byte) 3, adapter.resolve(e));
    }

}
