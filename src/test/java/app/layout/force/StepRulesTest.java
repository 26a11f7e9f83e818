/*
 * Tests the per-step rules of the force layout: convergence criteria that weigh progress and
 * decide when to stop from node displacements and the iteration count, a bounds fitter that moves
 * nodes into a rectangle, and two cluster steps that size group nodes. The StepContext from Graphs
 * counts iterations through endIteration and reads the displacements set on each NodeData, so each
 * check depends on the steps taken before it in the same test.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Vertex;
import java.awt.geom.Rectangle2D;
import org.junit.jupiter.api.Test;

class StepRulesTest
{
  @Test
  void convergenceWeightsAndStops()
  {
    Graphs g = new Graphs();
    Vertex a = g.node(0, 0, 10);
    Vertex b = g.node(50, 0, 10);
    StepContext context = g.context(100, 100, 10);
    ConvergenceCriteria criteria = new ConvergenceCriteria();
    // Before any endIteration the criteria never stop and weigh 0.
    assertFalse(criteria.isApplicable(context), "nothing stops before the first step");
    assertEquals(0, criteria.getWeight(context));

    g.at(a).setDisplacement(0.525);
    g.at(b).setDisplacement(3);
    context.endIteration();
    // With no iteration limit set, displacements 0.525 and 3 give a weight of 0.5.
    assertEquals(0.5, criteria.getWeight(context), 1e-9);

    // With a limit of 10 the weight follows the count of endIteration calls: seven calls give 0.7,
    // and at the tenth the criteria stop with weight 1.
    criteria.setMaxIterations(10);
    g.at(a).setDisplacement(5);
    for (int i = 1; i < 7; i++)
    {
      context.endIteration();
    }
    assertEquals(0.7, criteria.getWeight(context), 1e-9);
    for (int i = 7; i < 10; i++)
    {
      assertFalse(criteria.isApplicable(context));
      context.endIteration();
    }
    assertTrue(criteria.isApplicable(context));
    assertEquals(1, criteria.getWeight(context));

    // With the limit set back to 0, stopping here follows the displacements alone.
    criteria.setMaxIterations(0);
    g.at(a).setDisplacement(0.025);
    g.at(b).setDisplacement(0.02);
    context.endIteration();
    assertTrue(criteria.isApplicable(context), "both moves below their limits");
    g.at(b).setPin(1);
    g.at(b).setDisplacement(0);
    g.at(a).setDisplacement(2);
    context.endIteration();
    assertEquals(0, criteria.getWeight(context), "a pinned node's standstill does not count");

    Graphs single = new Graphs();
    single.node(0, 0, 10);
    // A one-node graph counts as converged before any step.
    assertTrue(criteria.isApplicable(single.context(100, 100, 10)));

    ScaledConvergenceCriteria scaled = new ScaledConvergenceCriteria();
    // Scale 0 still leaves a threshold of 0.5, a minimum speed of 0.2 and a time limit of
    // Long.MAX_VALUE.
    scaled.setScale(0);
    assertEquals(0.5, scaled.getThreshold(), 1e-12);
    assertEquals(0.2, scaled.getMinSpeed(), 1e-12);
    assertEquals(Long.MAX_VALUE, scaled.getMaxTime());
  }

  @Test
  void boundsFitterShrinksMovesAndKeepsPinned()
  {
    Graphs g = new Graphs();
    Vertex left = g.node(-100, 100, 20);
    Vertex right = g.node(260, 100, 20);
    Vertex pinned = g.node(500, 500, 20);
    g.at(pinned).setPin(1);
    new BoundsFitter(new Rectangle2D.Double(0, 0, 200, 200)).apply(g.context(200, 200, 1), g.data());
    // Node centres at x −100 and 260 are moved to 10 and 190, half a node width inside each edge,
    // while y 100, already inside, is kept and the pinned node stays at 500.
    assertEquals(10, g.at(left).getX(), 1e-9);
    assertEquals(190, g.at(right).getX(), 1e-9);
    assertEquals(100, g.at(left).getY(), 1e-9);
    assertEquals(500, g.at(pinned).getX());
    assertEquals(3, g.data().getContext().nodeCount(), "pinned nodes come back after the fit");

    Graphs big = new Graphs();
    Vertex small = big.node(-100, 100, 20);
    // The 300-wide node cannot fit in 200 by 200, so no node is moved.
    big.node(0, 0, 300);
    new BoundsFitter(new Rectangle2D.Double(0, 0, 200, 200)).apply(big.context(200, 200, 1), big.data());
    assertEquals(-100, big.at(small).getX(), "a node larger than the bounds leaves the graph alone");
  }

  @Test
  void groupStepsSizeTheGroups()
  {
    Graphs g = new Graphs();
    Vertex group = g.node(15, 0, 30);
    Vertex a = g.node(0, 0, 10);
    Vertex b = g.node(30, 0, 10);
    Vertex free = g.node(500, 0, 10);
    a.setParent(group);
    b.setParent(group);
    g.at(a).setRadius(10);
    g.at(b).setRadius(10);
    ClusterData cluster = new ClusterData();
    StepContext context = g.context(400, 200, 1);

    // The calculator builds the grouping from the parent links, marks the group and unpins it, and
    // sets its radius and mass; free has no parent and gets none.
    new GroupRadiusCalculator(cluster).apply(context, g.data());
    NodeData groupData = g.at(group);
    assertTrue(groupData.isGroup());
    assertFalse(groupData.isPinned());
    assertSame(groupData, g.at(a).getParent());
    assertNull(g.at(free).getParent());
    assertEquals(50, groupData.getRadius(), 1e-9);
    double radius = Math.sqrt(600.0 / 3) + 270;
    assertEquals((Math.sqrt(radius * radius * 2) * 0.5 + 300) * 0.9, groupData.getMass(), 1e-9);

    g.at(b).setX(380);
    groupData.setRadius(100);
    // Moving b out to x 380 grows a radius of 100 to 160 on adjustment.
    new GroupSizeAdjuster(cluster).apply(context, g.data());
    assertEquals(160, groupData.getRadius(), 1e-9);

    Graphs flat = new Graphs();
    flat.node(0, 0, 10);
    ClusterData none = new ClusterData();
    // Without any parent link no grouping is built, and the adjuster still runs without error.
    new GroupRadiusCalculator(none).apply(flat.context(400, 200, 1), flat.data());
    assertNull(ClusterData.getGrouping(none));
    new GroupSizeAdjuster(none).apply(flat.context(400, 200, 1), flat.data());
  }
}
