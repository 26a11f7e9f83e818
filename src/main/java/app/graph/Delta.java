package app.graph;

/**
 * The placement hint handed to an arranger's {@code placeNode}; the arrangers here pass it on
 * unread.
 */
public class Delta
{
}
