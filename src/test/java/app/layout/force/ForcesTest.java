/*
 * Tests the single force terms of the organic layout: spacing against other nodes' edges, the
 * primary push, overlap repulsion with its modes, cells and layers, the exponent spring toward a
 * parent, and the damped force. Each test builds a small graph with the Graphs helper and passes
 * its StepContext and an output vector to computeForce, then checks only the x and y of the
 * result.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Vertex;
import org.junit.jupiter.api.Test;

class ForcesTest
{
  /**
   * Only x and y are compared, each within 1e-9.
   */
  private static void assertVector(double x, double y, Vector3 v)
  {
    assertEquals(x, v.getX(), 1e-9);
    assertEquals(y, v.getY(), 1e-9);
  }

  @Test
  void nodeSpacingPushesAwayFromOtherNodesEdges()
  {
    Graphs g = new Graphs();
    Vertex node = g.node(50, 0, 10);
    Vertex near = g.node(0, -100, 10);
    g.graph.createEdge(near, g.node(0, 100, 10));
    Vertex far = g.node(1000, -100, 10);
    g.graph.createEdge(far, g.node(1000, 100, 10));
    g.graph.createEdge(g.node(50, 300, 10), node);
    IterationContext context = g.context(100, 100, 1);
    NodeSpacingForce force = new NodeSpacingForce();

    Vector3 all = force.computeForce(g.at(node), context, new DenseVector3());
    force.setClipToNeighbors(true);
    // The output vector starts at (7, 7, 7) yet y comes back 0, so the force does not keep the
    // vector's old y.
    Vector3 clipped = force.computeForce(g.at(node), context, new DenseVector3(7, 7, 7));
    assertTrue(clipped.getX() > 0, "pushed away from the near edge");
    assertEquals(0, clipped.getY(), 1e-9);
    // Unclipped, the edge at x 1000 also acts and pushes toward negative x; clipping to neighbours
    // leaves it out.
    assertTrue(all.getX() < clipped.getX(), "the far edge on the right pushes back unless clipped");

    // The only edge here touches lone itself, and the expected zero shows that a node's own edges
    // exert no spacing force on it.
    Graphs alone = new Graphs();
    Vertex lone = alone.node(50, 0, 10);
    alone.graph.createEdge(alone.node(0, 0, 10), lone);
    assertVector(0, 0, force.computeForce(alone.at(lone), (IterationContext) alone.context(100, 100, 1), new DenseVector3()));
  }

  @Test
  void primaryForcePushesAlikeWhateverTheMassButSparesAncestors()
  {
    Graphs g = new Graphs();
    Vertex a = g.node(0, 0, 10);
    Vertex group = g.node(100, 0, 10);
    g.at(g.node(0, 100, 10)).setParent(g.at(group));
    g.at(group).setMass(50);
    LayoutContext forces = new LayoutContext();
    // The primary force reads the node set from layoutData, so it is filled with every vertex of
    // the test graph.
    forces.layoutData = new app.graph.Graph(g.graph.nodes());
    IterationContext context = g.context(100, 100, 1);

    // Each other node lies 100 away along one axis and adds 10000 along it: a is pushed from group
    // in x and from the child in y, while group gets nothing in y because that child is its own
    // member, and group's mass of 50 does not change its push.
    assertVector(-10000, -10000, forces.getPrimaryForce().computeForce(g.at(a), context, new DenseVector3()));
    assertVector(10000, 0, forces.getPrimaryForce().computeForce(g.at(group), context, new DenseVector3()));
  }

  @Test
  void overlapRepulsionPullsByModeCellAndLayer()
  {
    Graphs g = new Graphs();
    Vertex a = g.node(0, 0, 10);
    Vertex b = g.node(30, 40, 10);
    g.graph.createEdge(a, b);
    // The self-loop on a adds nothing: every value asserted below is a multiple of b's offset (30,
    // 40) alone.
    g.graph.createEdge(a, a);
    OrganicLayout layout = new OrganicLayout(false);
    OverlapRepulsionForce force = new OverlapRepulsionForce(layout);
    IterationContext context = g.context(100, 100, 1);

    // b lies 50 away along (30, 40); the default mode scales that offset by 50, mode 1 by 1, mode
    // 3 seen from b by −2500, and mode 2 with edge weight 2 by 12.5.
    assertVector(1500, 2000, force.computeForce(g.at(a), context, new DenseVector3()));
    force.setForceMode(1);
    assertVector(30, 40, force.computeForce(g.at(a), context, new DenseVector3()));
    force.setForceMode(3);
    assertVector(-75000, -100000, force.computeForce(g.at(b), context, new DenseVector3()));
    force.setForceMode(2);
    g.data().getEdgeData(a.firstOutEdge()).setWeight(2);
    assertVector(375, 500, force.computeForce(g.at(a), context, new DenseVector3()));

    g.at(a).setLayer(1);
    // Putting a on another layer with scale 0.5 turns the factor of 12.5 into 1.
    force.setInterLayerScale(0.5);
    assertVector(30, 40, force.computeForce(g.at(a), context, new DenseVector3()));

    OrganicLayout.getSettings(layout).setCell(a, new NodeCell(0, 1, 0, 1));
    OrganicLayout.getSettings(layout).setCell(b, new NodeCell(2, 3, 0, 1));
    // The divisor 202 fits the gap formula below with a cell distance of 2, the cells starting at
    // 0 and 2 in their first pair; after b's cell moves, the distance becomes the square root of
    // 2² + 3².
    assertVector(30 / 202.0, 40 / 202.0, force.computeForce(g.at(a), context, new DenseVector3()));
    OrganicLayout.getSettings(layout).setCell(b, new NodeCell(2, 3, 3, 4));
    force.setOverlapMode(0);
    assertVector(0, 0, force.computeForce(g.at(a), context, new DenseVector3()));
    force.setOverlapMode(1);
    double gap = 2 + 100 * Math.sqrt(13);
    assertVector(30 / gap, 40 / gap, force.computeForce(g.at(a), context, new DenseVector3()));

    // Once b is a's child, neither node pushes the other in either direction.
    g.at(b).setParent(g.at(a));
    assertVector(0, 0, force.computeForce(g.at(a), context, new DenseVector3()));
    assertVector(0, 0, force.computeForce(g.at(b), context, new DenseVector3()));
  }

  @Test
  void exponentSpringPullsTowardTheParent()
  {
    Graphs g = new Graphs();
    Vertex node = g.node(0, 0, 10);
    Vertex parent = g.node(10, 0, 10);
    g.at(node).setParent(g.at(parent));
    g.at(parent).setMass(8);
    g.at(parent).setRadius(4);
    StepContext context = g.context(100, 100, 1);
    ExponentSpringForce force = new ExponentSpringForce();

    // The default gives 1.5, and exponents 2 and 3 give 1.5² and 1.5³, so the exponent raises that
    // base value.
    assertVector(1.5, 0, force.computeForce(g.at(node), context, new DenseVector3()));
    force.setExponent(2);
    assertVector(2.25, 0, force.computeForce(g.at(node), context, new DenseVector3()));
    force.setExponent(3);
    assertVector(3.375, 0, force.computeForce(g.at(node), context, new DenseVector3()));
    force.setExponent(1);
    g.at(parent).setRadius(32);
    // At exponent 1 a parent radius of 32 instead of 4 doubles the pull from 1.5 to 3.
    assertVector(3, 0, force.computeForce(g.at(node), context, new DenseVector3()));

    g.at(parent).setMass(20);
    // A parent mass of 20 cancels the pull, while mass 0 yields a very large finite value rather
    // than an error.
    assertVector(0, 0, force.computeForce(g.at(node), context, new DenseVector3()));
    g.at(parent).setMass(0);
    assertVector(10000 * Math.sqrt(16000), 0, force.computeForce(g.at(node), context, new DenseVector3()));
    g.at(parent).setMass(8);
    // Pinning the parent removes the force on both the child and the parent itself.
    g.at(parent).setPin(1);
    assertVector(0, 0, force.computeForce(g.at(node), context, new DenseVector3()));
    assertVector(0, 0, force.computeForce(g.at(parent), context, new DenseVector3()));
  }

  @Test
  void dampedForcePushesAlongTheForce()
  {
    DampedForce damped = new DampedForce();
    DenseVector3 out = new DenseVector3();
    damped.apply(new NodeMotion(new DenseVector3(3, 4, 0), 4, 0.75, new DenseVector3(1, 0, 0)), null, out);
    assertVector(31, 40, out);

    // out is cleared so the zero check covers only the next three calls, each of which has one
    // input that leaves nothing: a third value of 1, a zero force, or a second value of 0.
    out.clear();
    damped.apply(new NodeMotion(new DenseVector3(3, 4, 0), 4, 1, new DenseVector3(1, 0, 0)), null, out);
    damped.apply(new NodeMotion(new DenseVector3(0, 0, 0), 4, 0, new DenseVector3(1, 0, 0)), null, out);
    damped.apply(new NodeMotion(new DenseVector3(3, 4, 0), 0, 0, new DenseVector3(1, 0, 0)), null, out);
    assertVector(0, 0, out);
  }
}
