package app.layout.force;

import app.graph.Graph;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.LayoutContext;
import app.util.LayoutSnapshot;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Post-layout step that moves the graph into a set of bounds. If necessary it also scales the graph to fit.
 */
public class BoundsFitter implements LayoutStep
{
  /**
   * The bounds to fit into.
   */
  private Rectangle2D.Double bounds;

  /**
   * Sets the {@link #bounds}.
   *
   * @param bounds the bounds.
   */
  public BoundsFitter(Rectangle2D.Double bounds)
  {
    this.bounds = bounds;
  }

  /**
   * Pinned nodes (pin value 1) are handed to the snapshot as a selection before fitting, and the
   * snapshot is restored only after fitToBounds has moved the graph, so this order must be kept.
   */
  @Override
  public void apply(StepContext context, LayoutGraph layout)
  {
    LayoutContext graph = layout.getContext();
    LayoutSnapshot snapshot = new LayoutSnapshot(graph);
    Graph selection = new Graph();

    // nodes with a pin value of 1 are set aside while fitting
    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      Vertex node = nodes.next();

      if (layout.getNodeData(node).getPin() == 1)
      {
        selection.add(node);
      }
    }
    snapshot.select(selection);
    fitToBounds(context, layout);
    snapshot.restore();
  }

  /**
   * Fits the graph into the bounds by moving and scaling it.
   *
   * @param context the context of the layout algorithm.
   * @param layout  the graph to move.
   */
  void fitToBounds(StepContext context, LayoutGraph layout)
  {
    boolean flag = ControlFlags.flag;
    LayoutContext graph = layout.getContext();

    // With no nodes computeBounds would give an infinite box, so an empty graph is left untouched.
    if (graph.nodeCount() == 0)
    {
      return;
    }

    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      NodeData node = layout.getNodeData(nodes.next());

      // If any single node is wider or taller than the bounds, no scale can fit it, so the whole
      // step returns without moving anything.
      if (node.getWidth() > bounds.getWidth() || node.getHeight() > bounds.getHeight())
      {
        return;
      }
    }

    Rectangle2D box = computeBounds(context, layout);
    double halfWidth = bounds.getWidth() / 2;
    double halfHeight = bounds.getHeight() / 2;
    // Factors start at 1, so the graph is only ever shrunk, never enlarged.
    double xFactor = 1;
    double yFactor = 1;

    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext();)
    {
      NodeData node = layout.getNodeData(nodes.next());
      // Each axis factor is the margin from the box centre to the bounds edge, less half the node,
      // over the node's distance from the centre. Example: bounds width 200, node width 20,
      // distance 180 gives 90 / 180 = 0.5. A node at distance 0 with a positive margin gives
      // +Infinity and never limits the factor.
      double xDist = Math.abs(box.getCenterX() - node.getX());
      double yDist = Math.abs(box.getCenterY() - node.getY());
      double xMargin = halfWidth - node.getWidth() / 2;
      double yMargin = halfHeight - node.getHeight() / 2;

      xFactor = Math.min(xFactor, xMargin / xDist);
      yFactor = Math.min(yFactor, yMargin / yDist);
      nodes.advance();
    }

    if (xFactor < 1 || yFactor < 1)
    {
      // Scaling about the box centre keeps that centre in place, so only the spread changes.
      scaleAround(context, layout, box.getCenterX(), box.getCenterY(), xFactor, yFactor);
    }
    // Recomputed because scaling changed the extents that the containment test below uses.
    box = computeBounds(context, layout);

    double dx = bounds.getCenterX() - box.getCenterX();
    double dy = bounds.getCenterY() - box.getCenterY();

    // The box covers node centres only, so a graph whose centres already lie inside the bounds is
    // not moved.
    if (bounds.contains(box))
    {
      return;
    }

    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      NodeData node = layout.getNodeData(nodes.next());

      // Every node gets the same offset, which puts the centre of the box on the centre of the
      // bounds.
      node.setX(node.getX() + dx);
      node.setY(node.getY() + dy);

      if (flag)
      {
        break;
      }
    }
  }

  /**
   * Computes the bounding box of the node centers.
   *
   * @param context the context of the layout algorithm.
   * @param layout  the graph.
   * @return the bounds of the graph.
   */
  Rectangle2D computeBounds(StepContext context, LayoutGraph layout)
  {
    boolean flag = ControlFlags.flag;
    // With no nodes the result has negative infinite width and height; fitToBounds returns before
    // calling this on an empty graph.
    double minX = Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;

    for (NodeIterator nodes = layout.getContext().nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      NodeData node = layout.getNodeData(nodes.next());

      minX = Math.min(minX, node.getX());
      minY = Math.min(minY, node.getY());
      maxX = Math.max(maxX, node.getX());
      maxY = Math.max(maxY, node.getY());

      if (flag)
      {
        break;
      }
    }
    return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY);
  }

  /**
   * Scales the graph around a fixed point by a factor.
   *
   * @param context the context of the layout algorithm.
   * @param layout  the graph to scale.
   * @param px      the x coordinate of the fixed point.
   * @param py      the y coordinate of the fixed point.
   * @param sx      the x scaling factor.
   * @param sy      the y scaling factor.
   */
  void scaleAround(StepContext context, LayoutGraph layout, double px, double py, double sx, double sy)
  {
    boolean flag = ControlFlags.flag;
    LayoutContext graph = layout.getContext();
    AffineTransform transform = new AffineTransform();
    Point2D pos = new Point2D.Double();

    // This order gives x' = px + sx * (x - px); e.g. px 100 and sx 0.5 move x 300 to 200 and leave
    // 100 where it is.
    transform.translate(px, py);
    transform.scale(sx, sy);
    transform.translate(-px, -py);

    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      NodeData node = layout.getNodeData(nodes.next());

      pos.setLocation(node.getX(), node.getY());
      // Source and destination are the same point, which AffineTransform.transform allows, so one
      // point object serves every node.
      transform.transform(pos, pos);
      node.setX(pos.getX());
      node.setY(pos.getY());

      if (flag)
      {
        break;
      }
    }
  }
}
