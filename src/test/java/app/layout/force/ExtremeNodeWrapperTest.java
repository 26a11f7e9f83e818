/*
 * Checks that an extreme-node wrapper narrows its x range only by pinned neighbours while
 * recording every neighbour, takes its extents from its two rectangles, and shares x with the
 * wrapped node.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.layout.geometry.Rect;
import java.util.List;
import org.junit.jupiter.api.Test;

class ExtremeNodeWrapperTest
{
  private final NodeData node = new NodeData(null, 10, 20, 4, 6);
  /**
   * The node is centred at x 10, y 20, sized 4 by 6.
   */
  private final ExtremeNodeWrapper wrapper = new ExtremeNodeWrapper(node, 0, new Rect(0, 0, 8, 3), new Rect(0, 5, 2, 2),
      new NodeComparator(new SortingLayout(), true));

  private static NodeData neighbour(double x, int pin)
  {
    NodeData n = new NodeData(null, x, 0, 20, 20);
    n.setPin(pin);
    return n;
  }

  @Test
  void fixedNeighboursNarrowTheBoundsAndEveryNeighbourIsRecorded()
  {
    // With no neighbours the range is unbounded on both sides.
    assertEquals(-Double.MAX_VALUE, wrapper.minX);
    assertEquals(Double.MAX_VALUE, wrapper.maxX);

    NodeData fixedBefore = neighbour(100, 1);
    NodeData freeBefore = neighbour(500, 2);
    NodeData fixedAfter = neighbour(300, 1);
    // If pins 2 or 0 narrowed the range, the free predecessor would give 518 and the free
    // successor -515, so these asserts show only pin 1 counts.
    NodeData freeAfter = neighbour(-500, 0);
    wrapper.addPredecessor(fixedBefore);
    wrapper.addPredecessor(freeBefore);
    wrapper.addSuccessor(fixedAfter);
    wrapper.addSuccessor(freeAfter);

    // right end 110 of the fixed predecessor plus left extent 8; left end 290 of the fixed successor less right extent 5
    assertEquals(118, wrapper.minX);
    assertEquals(285, wrapper.maxX);
    assertEquals(List.of(fixedBefore, freeBefore), wrapper.predecessors);
    assertEquals(List.of(fixedAfter, freeAfter), wrapper.successors);
  }

  @Test
  void extentsComeFromTheRectanglesAndXFromTheNode()
  {
    assertEquals(8, wrapper.getLeftExtent());
    assertEquals(5, wrapper.getRightExtent());
    // With no rectangles both extents are zero.
    ExtremeNodeWrapper bare = new ExtremeNodeWrapper(node, 1, null, null, null);
    assertEquals(0, bare.getLeftExtent());
    assertEquals(0, bare.getRightExtent());

    // Both wrappers share one node, so setting x through one shows in the node and in the other.
    wrapper.setX(42);
    assertEquals(42, node.getX());
    assertEquals(42, bare.getX());
    assertEquals(20, wrapper.getY());
  }
}
