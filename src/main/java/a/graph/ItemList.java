package a.graph;

import java.util.ArrayDeque;

/**
 * A stack of items ({@code push}, {@code pop}, {@code isEmpty}).
 */
public class ItemList extends ArrayDeque<Object> {
}
