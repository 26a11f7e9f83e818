/*
 * Orders edges for sorting. When an edge's target has a negative entry in vertexDegrees, that edge
 * is ranked through a neighbouring edge (its previous edge, or else its next) using
 * positionComparator on sources, then the neighbours' length and direction. When neither target is
 * marked, targets are ranked by position, and ties go to secondaryComparator, then tieBreaker,
 * then Edge.getOrder. Only tieBreaker can be replaced after construction.
 */
package app.routing;

import app.graph.Edge;
import app.graph.Vertex;
import app.util.Comparisons;
import app.util.Ordering;
import java.util.Comparator;

final class EdgeOrderComparator
        implements Comparator, Ordering
{
    private final Comparator primaryComparator;
    private final Comparator positionComparator;
    private final Comparator lengthComparator;
    private final Comparator directionComparator;
    private final Comparator secondaryComparator;
    private Comparator tieBreaker;
    /**
     * Indexed by Vertex.getIndex() of every compared target, so it must be longer than the largest
     * such index; a negative entry switches that edge to neighbour-based ranking.
     */
    private final int[] vertexDegrees;

    EdgeOrderComparator(int[] vertexDegrees, Comparator primaryComparator, Comparator positionComparator, Comparator lengthComparator, Comparator directionComparator, Comparator secondaryComparator, Comparator tieBreaker)
    {
        this.vertexDegrees = vertexDegrees;
        this.primaryComparator = primaryComparator;
        this.positionComparator = positionComparator;
        this.lengthComparator = lengthComparator;
        this.directionComparator = directionComparator;
        this.tieBreaker = tieBreaker;
        this.secondaryComparator = secondaryComparator;
    }

    Comparator getTieBreaker()
    {
        return this.tieBreaker;
    }

    void setTieBreaker(Comparator tieBreaker) {
        this.tieBreaker = tieBreaker;
    }

    public int compare(Object o1, Object o2) {
        // Both arguments are cast to Edge, so comparing any other kind of object throws
        // ClassCastException.
        Edge edge1 = (Edge)o1;
        Edge edge2 = (Edge)o2;
        Vertex source1 = edge1.getSource();
        Vertex source2 = edge2.getSource();
        Vertex target1 = edge1.getTarget();
        Vertex target2 = edge2.getTarget();
        Vertex neighbourSource;
        Vertex otherNeighbourSource;
        if (this.vertexDegrees[target1.getIndex()] < 0) {
            // The previous edge is used when present, otherwise the next one; at least one of them
            // must be non-null or getSource throws.
            Edge neighbour1 = edge1.getPrevious() == null ? edge1.getNext() : edge1.getPrevious();
            neighbourSource = neighbour1.getSource();
            if (this.vertexDegrees[target2.getIndex()] < 0) {
                Edge neighbour2 = edge2.getPrevious() == null ? edge2.getNext() : edge2.getPrevious();
                otherNeighbourSource = neighbour2.getSource();
                // k and m hold each edge's source position relative to its neighbour's source.
                // Opposite signs decide at once: k = -1 with m = 1 returns 1, and k >= 0 with m =
                // -1 returns -1.
                int k = this.positionComparator.compare(source1, neighbourSource);
                int m = this.positionComparator.compare(source2, otherNeighbourSource);
                if (k < 0) {
                    if (m > 0) {
                        return 1;
                    }
                }
                else if (m < 0) {
                    return -1;
                }
                // Otherwise the neighbours decide, with the arguments reversed so edge2's
                // neighbour comes first, falling back from source position to length to direction.
                int n = this.positionComparator.compare(otherNeighbourSource, neighbourSource);
                if (n == 0) {
                    n = this.lengthComparator.compare(neighbour2, neighbour1);
                    if (n == 0) {
                        n = this.directionComparator.compare(neighbour2, neighbour1);
                        if (n == 0) {
                            // Last resort: the target indices are compared and the result is
                            // scaled by k, so a negative k flips the order and k = 0 reports the
                            // edges as equal.
                            return Comparisons.compare(target1.getIndex(), target2.getIndex()) * k;
                        }
                        return n;
                    }

                    return n;
                }

                return n;
            }

            // Only edge1 is marked: the result is its neighbour's source position against its own
            // source.
            return this.positionComparator.compare(neighbourSource, source1);
        }
        if (this.vertexDegrees[target2.getIndex()] < 0) {
            neighbourSource = edge2.getPrevious() == null ? edge2.getNext().getSource() : edge2.getPrevious().getSource();

            // Only edge2 is marked: its own source is compared against its neighbour's source,
            // without looking at edge1.
            return this.positionComparator.compare(source2, neighbourSource);
        }

        // Neither target is marked: compare target positions, then fall back to
        // secondaryComparator, tieBreaker and finally the edges' getOrder values.
        int i = this.positionComparator.compare(target1, target2);
        if (i == 0) {
            i = this.secondaryComparator.compare(edge1, edge2);
            if (i == 0) {
                i = this.tieBreaker.compare(edge1, edge2);
                if (i == 0) {
                    return Comparisons.compare(edge1.getOrder(), edge2.getOrder());
                }
                return i;
            }

            return i;
        }

        return i;
    }
}
