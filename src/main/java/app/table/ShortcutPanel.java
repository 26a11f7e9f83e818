package app.table;

import java.awt.Component;

/**
 * Runs a key action when a configured key is released on a component, while the panel is active.
 */
class ShortcutPanel {
    final Component component;
    private final int keyCode;
    private final Runnable keyAction;
    private boolean active;
    private KeyReleaseHandler handler;

    ShortcutPanel(Component component, int keyCode, Runnable keyAction) {
        this.component = component;
        this.keyCode = keyCode;
        this.keyAction = keyAction;
    }

    boolean isActive() {
        return active;
    }

    /**
     * Activating installs the key handler on the component; it removes itself after deactivation.
     */
    void setActive(boolean active) {
        this.active = active;
        if (active && handler == null) {
            handler = new KeyReleaseHandler(this);
            component.addKeyListener(handler);
        }
    }

    void performKeyAction() {
        keyAction.run();
    }

    static int getKeyCode(ShortcutPanel panel) {
        return panel.keyCode;
    }

    static void setKeyReleaseHandler(ShortcutPanel panel, KeyReleaseHandler handler) {
        panel.handler = handler;
    }
}
