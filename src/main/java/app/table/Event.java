package app.table;

import java.util.EventObject;

/**
 * An event routed to {@link Decorator}s.
 */
public class Event extends EventObject {
    public Event(Object source) {
        super(source);
    }
}
