package app.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Vertex;
import app.table.graph.Graph;

/**
 * Breadth-first traversal over a {@link Graph} that follows outgoing edges,
 * incoming edges or both, starting from a set of {@link Vertex} roots. Each
 * level, edge and newly discovered vertex is reported to a
 * {@link TraversalListener}, which may stop the traversal.
 */
final class GraphTraversal {
	private static final int OUTGOING = 1;
	private static final int INCOMING = 2;
	private static final int BOTH = 3; // OUTGOING| INCOMING

	private final Graph graph;
	private final int maxDepth; // values below 1 mean unlimited
	private final boolean trackVisited;
	private final int direction; // OUTGOING | INCOMING

	/**
	 * @param graph
	 *            the graph to traverse
	 * @param direction
	 *            1 for outgoing edges, 2 for incoming edges, any other value for
	 *            both
	 * @param maxDepth
	 *            maximum number of levels, or a value below 1 for no limit
	 * @param trackVisited
	 *            true to also follow edges of vertices nested in a start vertex
	 *            and to never enqueue such vertices
	 */
	GraphTraversal(final Graph graph, final byte direction, final int maxDepth,
			final boolean trackVisited) {
		this.graph = graph;
		this.maxDepth = maxDepth;
		this.trackVisited = trackVisited;
		this.direction = modeOf(direction);
	}

	/**
	 * The result is used as a bit set: 1 follows outgoing edges, 2 incoming, 3 both.
	 */
	private static int modeOf(final byte direction) {
		switch (direction) {
		case 1:
			return OUTGOING;
		case 2:
			return INCOMING;
		default:
			return BOTH;
		}
	}

	/**
	 * Runs the breadth-first search from the given starting vertices, reporting
	 * every traversed edge and every newly discovered vertex to the listener.
	 *
	 * @param startVertices
	 *            Vertex elements used to initialize the traversal
	 * @param listener
	 *            callback for each level, edge and discovered vertex
	 */
	void traverse(final Collection startVertices, final TraversalListener listener) {
		final Set<Vertex> visited = new HashSet<>();
		final Set<Vertex> reachable = new HashSet<>();
		List<Vertex> curVector = new ArrayList<>();

		for (Object obj : startVertices) {
			final Vertex start = (Vertex) obj;

			// Duplicate start vertices are reported and queued only once.
			if (reachable.add(start)) {
				listener.startVertex(start);
				curVector.add(start);

				if (trackVisited) {
					visited.add(start);
				}
			}
		}

		int curGeneration = 0;

		// With maxDepth 2, only levels 1 and 2 are expanded; below 1, it runs until no new
		// vertices are found.
		while (!curVector.isEmpty() && (maxDepth < 1 || curGeneration < maxDepth)) {
			curGeneration++;
			listener.beginLevel(curGeneration);
			final List<Vertex> newVector = new ArrayList<>();

			for (final Vertex next : curVector) {

				if ((direction & OUTGOING) == OUTGOING) {
					// edges of the vertex itself and of all its ancestors
					for (Vertex v = next; v != null; v = graph.getParent(v)) {
						for (final EdgeIterator it = v.outEdges(); it.hasCurrent(); it.advance()) {
							final Edge edge = it.current();

							if (graph.hasMappedEnds(edge)) {
								final Vertex tail = graph.getMappedSource(edge);

								// An ancestor's edge counts only if its mapped source is the
								// current vertex itself or lies under a visited vertex.
								if (tail == next || reachesVisited(visited, tail)) {
									final Vertex head = graph.getMappedTarget(edge);
									listener.edgeTraversed(next, edge, head, curGeneration);

									// Vertices nested in a visited vertex are marked reachable but
									// never reported as discovered or queued.
									if (reachable.add(head) && !reachesVisited(visited, head)) {
										// A false answer ends the traversal at once, without
										// calling endLevel for this level.
										if (!listener.vertexDiscovered(next, edge, head, curGeneration)) {
											return;
										}
										newVector.add(head);
									}
								}
							} else if (next == v) {
								final Vertex head = edge.target();
								listener.edgeTraversed(next, edge, head, curGeneration);

								if (reachable.add(head)) {
									if (!listener.vertexDiscovered(next, edge, head, curGeneration)) {
										return;
									}
									newVector.add(head);
								}
							}
						}
					}
				}

				if ((direction & INCOMING) == INCOMING) {
					// edges of the vertex itself and of all its ancestors
					for (Vertex v = next; v != null; v = graph.getParent(v)) {
						for (final EdgeIterator it = v.inEdges(); it.hasCurrent(); it.advance()) {
							final Edge edge = it.current();

							if (graph.hasMappedEnds(edge)) {
								final Vertex head = graph.getMappedTarget(edge);

								if (head == next || reachesVisited(visited, head)) {
									final Vertex tail = graph.getMappedSource(edge);
									listener.edgeTraversed(next, edge, tail, curGeneration);

									if (reachable.add(tail) && !reachesVisited(visited, tail)) {
										if (!listener.vertexDiscovered(next, edge, tail, curGeneration)) {
											return;
										}
										newVector.add(tail);
									}
								}
							} else if (next == v) {
								final Vertex tail = edge.source();
								listener.edgeTraversed(next, edge, tail, curGeneration);

								if (reachable.add(tail)) {
									if (!listener.vertexDiscovered(next, edge, tail, curGeneration)) {
										return;
									}
									newVector.add(tail);
								}
							}
						}
					}
				}
			}

			// endLevel runs after the next frontier is built; returning false stops before the
			// next level.
			curVector = newVector;
			if (!listener.endLevel(curGeneration)) {
				return;
			}
		}
	}

	/**
	 * Checks whether one of the ancestors of a vertex is in the visited set. On
	 * success the ancestors passed on the way are added to the set as well.
	 *
	 * @param alreadyVisited visited vertices
	 * @param vertex         the vertex being tested
	 */
	private boolean reachesVisited(final Set<Vertex> alreadyVisited, final Vertex vertex) {
		// When trackVisited is false the set stays empty, so this is always false.
		if (alreadyVisited.isEmpty()) {
			return false;
		}

		final List<Vertex> testedBackward = new ArrayList<>();
		// Only ancestors are tested, not the vertex itself. For a chain c, b, a with a visited,
		// testing c adds b, so later checks stop sooner.
		for (Vertex v = graph.getParent(vertex); v != null; v = graph.getParent(v)) {
			if (alreadyVisited.contains(v)) {
				alreadyVisited.addAll(testedBackward);
				return true;
			}
			testedBackward.add(v);
		}

		return false;
	}

}
