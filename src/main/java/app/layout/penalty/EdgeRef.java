package app.layout.penalty;

/** An edge incident to a cell of the path search; the penalties here pass it on unread. */
class EdgeRef {
}
