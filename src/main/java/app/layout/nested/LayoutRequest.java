package app.layout.nested;

/** What an arranger is asked to lay out in a subtree; the arrangers here pass it on unread. */
public class LayoutRequest {
}
