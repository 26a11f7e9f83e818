package app.layout.nested;

/** The outcome of an arranger's subtree layout, handed back to its caller. */
public class LayoutResult {
}
