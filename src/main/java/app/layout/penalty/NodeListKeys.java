package app.layout.penalty;

/** Keys of the vertex lists a cell holds: the vertices inside it and the vertices next to it. */
enum NodeListKeys {
   CHILDREN,
   ADJACENT
}
