package app.routing;

import app.graph.Edge;
import app.graph.Vertex;
import app.util.Comparisons;
import app.util.Ordering;
import java.util.Comparator;

/**
 * Orders edges by target position, then by the secondary comparator, the tie breaker and finally
 * edge order. An edge whose target has a negative vertexDegrees entry is compared through the
 * source of its neighbouring edge, the previous one or else the next.
 */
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
     * Indexed by Vertex.getIndex(). A negative value switches compare to the neighbour-based path.
     */
    private final int[] vertexDegrees;

    EdgeOrderComparator(int[] paramArrayOfInt, Comparator paramComparator1, Comparator paramComparator2, Comparator paramComparator3, Comparator paramComparator4, Comparator paramComparator5, Comparator paramComparator6)
    {
        this.vertexDegrees = paramArrayOfInt;
        this.primaryComparator = paramComparator1;
        this.positionComparator = paramComparator2;
        this.lengthComparator = paramComparator3;
        this.directionComparator = paramComparator4;
        this.tieBreaker = paramComparator6;
        this.secondaryComparator = paramComparator5;
    }

    Comparator getTieBreaker()
    {
        return this.tieBreaker;
    }

    /**
     * Replaces the fourth-level comparator. It affects only sorts done after the call.
     */
    void setTieBreaker(Comparator paramComparator) {
        this.tieBreaker = paramComparator;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        Edge localEdge1 = (Edge)paramObject1;
        Edge localEdge2 = (Edge)paramObject2;
        Vertex localVertex1 = localEdge1.getSource();
        Vertex localVertex2 = localEdge2.getSource();
        Vertex localVertex3 = localEdge1.getTarget();
        Vertex localVertex4 = localEdge2.getTarget();
        Vertex localVertex5;
        Vertex localVertex6;
        if (this.vertexDegrees[localVertex3.getIndex()] < 0) {
            Edge localEdge3 = localEdge1.getPrevious() == null ? localEdge1.getNext() : localEdge1.getPrevious();
            localVertex5 = localEdge3.getSource();
            if (this.vertexDegrees[localVertex4.getIndex()] < 0) {
                Edge localEdge4 = localEdge2.getPrevious() == null ? localEdge2.getNext() : localEdge2.getPrevious();
                localVertex6 = localEdge4.getSource();
                int k = this.positionComparator.compare(localVertex1, localVertex5);
                int m = this.positionComparator.compare(localVertex2, localVertex6);
                // First splits by which side of the neighbour each source lies on. k < 0 with m >
                // 0 gives 1, and k >= 0 with m < 0 gives -1.
                if (k < 0) {
                    if (m > 0) {
                        return 1;
                    }
                }
                else if (m < 0) {
                    return -1;
                }
                int n = this.positionComparator.compare(localVertex6, localVertex5);
                if (n == 0) {
                    n = this.lengthComparator.compare(localEdge4, localEdge3);
                    if (n == 0) {
                        n = this.directionComparator.compare(localEdge4, localEdge3);
                        if (n == 0) {
                            // The index comparison is scaled by k, so it returns 0 when k is 0.
                            return Comparisons.compare(localVertex3.getIndex(), localVertex4.getIndex()) * k;
                        }
                        return n;
                    }

                    return n;
                }

                return n;
            }

            return this.positionComparator.compare(localVertex5, localVertex1);
        }
        if (this.vertexDegrees[localVertex4.getIndex()] < 0) {
            localVertex5 = localEdge2.getPrevious() == null ? localEdge2.getNext().getSource() : localEdge2.getPrevious().getSource();

            return this.positionComparator.compare(localVertex2, localVertex5);
        }

        int i = this.positionComparator.compare(localVertex3, localVertex4);
        if (i == 0) {
            i = this.secondaryComparator.compare(localEdge1, localEdge2);
            if (i == 0) {
                i = this.tieBreaker.compare(localEdge1, localEdge2);
                if (i == 0) {
                    return Comparisons.compare(localEdge1.getOrder(), localEdge2.getOrder());
                }
                return i;
            }

            return i;
        }

        return i;
    }
}
