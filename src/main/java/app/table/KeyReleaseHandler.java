package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Runs the panel's key action when its configured key is released and removes
 * itself from the component once the panel is no longer active.
 */
class KeyReleaseHandler implements KeyListener {
	private final ShortcutPanel shortcutPanel;

	KeyReleaseHandler(final ShortcutPanel shortcutPanel) {
		this.shortcutPanel = shortcutPanel;
	}

	public void keyTyped(final KeyEvent evt) {
	}

	public void keyPressed(final KeyEvent evt) {
	}

	public void keyReleased(final KeyEvent evt) {
		if (shortcutPanel.isActive() && evt.getKeyCode() == ShortcutPanel.getKeyCode(shortcutPanel)) {
			shortcutPanel.performKeyAction();
		}

		// Checked after the action, which may have deactivated the panel; the handler then
		// unregisters itself and clears the panel's reference to it.
		if (!shortcutPanel.isActive()) {
			shortcutPanel.component.removeKeyListener(this);
			ShortcutPanel.setKeyReleaseHandler(shortcutPanel, null);
		}
	}

}
