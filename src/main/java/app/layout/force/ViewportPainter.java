/*
 * Takes the layout graph's view bounds, widened by the horizontal and vertical margins in the view
 * settings, and stores their width, height and center once at construction. paint then shifts the
 * layout graph so that this stored center lands on the middle of the viewport given by the current
 * view settings. Since the center is fixed when the painter is built, later changes to the graph
 * do not move it, while the viewport is read again on every paint call.
 */
package app.layout.force;

import app.geom.Point;
import app.graph.Graph;
import app.layout.LayoutGraph;
import app.layout.ViewUtil;
import app.layout.view.VerticalMetrics;
import app.layout.view.ViewMetrics;
import java.awt.Rectangle;

class ViewportPainter {
  /**
   * Creates a new instance of ViewportPainter
   */
  ViewportPainter(final ViewSettings viewSettings, final LayoutGraph layoutGraph) {
    this.viewSettings = viewSettings;
    this.layoutGraph = layoutGraph;
    this.graph = new Graph(layoutGraph.nodes());

    // gather view metrics information
    final Rectangle viewBounds = layoutGraph.getViewBounds();
    final ViewMetrics hvm = viewSettings.getHorizontal();
    final VerticalMetrics vvm = viewSettings.getVertical();

    double minX = viewBounds.getMinX() - hvm.getLeftMargin();
    // Example: view bounds from 0 to 100 with margins 10 and 20 give minX -10, maxX 120 and width
    // 130.
    double maxX = viewBounds.getMaxX() + hvm.getRightMargin();
    width = maxX - minX;

    double minY = viewBounds.getMinY() - vvm.getTopMargin();
    double maxY = viewBounds.getMaxY() + vvm.getBottomMargin();
    height = maxY - minY;

    // The center is the midpoint of the widened bounds, not of the raw view bounds.
    center = new Point((maxX + minX) / 2, (maxY + minY) / 2);
  }

  /**
   * Pixel counts are read from the view settings on each call, unlike width and height, which stay
   * fixed from construction.
   */
  public int getViewWidth() {
    return viewSettings.getHorizontal().getPixelCount();
  }

  public int getViewHeight() {
    return viewSettings.getVertical().getPixelCount();
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public void paint() {
    final ViewMetrics hvm = viewSettings.getHorizontal();
    final VerticalMetrics vvm = viewSettings.getVertical();
    // The target is the viewport middle: its origin plus half its width and height.
    final Point viewPoint = new Point((hvm.getX() + hvm.getWidth() / 2.0),
        (vvm.getY() + vvm.getHeight() / 2.0));

    // translate x
    double dx = viewPoint.x - center.x;
    // translate y
    double dy = viewPoint.y - center.y;

    // do the translation
    ViewUtil.translate(layoutGraph, graph.getGraph2D(), dx, dy);
  }

  private final LayoutGraph layoutGraph;
  private final Graph graph;
  private final ViewSettings viewSettings;

  private final double width;
  private final double height;
  private final Point center;
}
