package app.table;

/**
 * Drawable that receives events.
 */
public interface Decorator extends Drawable {
    /**
     * Reception for a routed event.
     *
     * @param e the event
     */
    void handleEvent(Event e);
}
