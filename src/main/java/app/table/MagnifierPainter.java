/*
 * Paints a circular magnifier over a graph view. The circle's frame is the center point plus the
 * radius, given in screen pixels and converted to view units. Paint calls alternate between
 * re-registering this drawable and actually painting. Content comes from the Context renderer at a
 * raised zoom. It is drawn either straight into circle-clipped graphics or, by default, into a
 * reused offscreen buffer whose corners are cleared before it is scaled onto the view.
 */
package app.table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import app.geom.Point;

/**
 * Paint handler that draws a magnified view to the view.
 *
 */
class MagnifierPainter implements Drawable {
    private final GraphView view;
    /**
     * True on construction, so the very first paint call only re-registers.
     */
    private boolean skipPaint;

    /**
     * Radius in screen pixels; computeFrame divides it by the view scale.
     */
    private int radius;
    private double zoom;
    private Point center;

    a.graph.ItemList pendingNodes;
    private Context renderer;

    /**
     * Kept between paints and replaced only when smaller than the current diameter; drawImage
     * reads just its top-left size-by-size area.
     */
    private BufferedImage buffer;
    private static final int WHITE = 0xFFFFFF;
    

    /**
     * Creates a new painter.
     * @param view the parent view
     * @param renderer the component used to render the magnified content
     */
    MagnifierPainter(GraphView view, Context renderer) {
        this.view = view;
        skipPaint = true;

        pendingNodes = new a.graph.ItemList();
        zoom = 2;
        radius = 100;
        center = Point.ORIGIN;
        this.renderer = renderer;
    }

    /**
     * Every other call only removes and re-adds this drawable to the view and returns
     * without painting.
     */
    public void paint(Graphics2D gfx) {
        boolean debug = Debug.enabled;

        int radiusSquared;
        
        if (skipPaint) {
            view.controller.removeDrawable(this);
            view.controller.addDrawable(this);
            skipPaint = false;
            return;
        }
        skipPaint = true;

        Graphics2D g = (Graphics2D)gfx.create();

        Rectangle2D r = computeFrame();
        Ellipse2D.Double circle = new Ellipse2D.Double();
        circle.setFrame(r);
        double scale = view.controller.getScale();
        double inverseScale = 1 / scale;
        if (zoom != 1.0) { // at zoom 1.0 only the circle outline is drawn
            Shape oldClip = g.getClip();
            AffineTransform old = g.getTransform();
            // Any non-null value for this client property selects direct rendering into the
            // clipped graphics instead of the buffer.
            if (view.controller.getClientProperty("MagnifierViewMode.noDoubleBuffering") != null) {
                g.clip(circle);
                g.translate(r.getX(), r.getY());
                renderContent(g);                                
            } else {
                int bufferCenter;
                g.translate(r.getX(), r.getY());
                bufferCenter = radius;
                int size = 2 * radius;
                if (buffer == null || buffer.getWidth() < size || buffer.getHeight() < size) {
                    buffer = createBuffer(g, size, size);
                }
                Graphics2D bufferGraphics = buffer.createGraphics();
                bufferGraphics.addRenderingHints(g.getRenderingHints());
                
                bufferGraphics.setClip(0, 0, size, size);
                collectNodes();
                Layer layer = view.getLayer();
                renderer.setLayer(layer);
                renderer.setSize(size, size);
                // Multiplying by the view scale makes the magnification relative to the screen:
                // zoom 2 at scale 0.5 renders at 1.0.
                renderer.setZoom(zoom * scale);
                renderer.setCenter(center.x, center.y);
                renderer.paintContent(bufferGraphics);
                layer.release(renderer);
                renderPending();
                bufferGraphics.dispose();
                radiusSquared = radius * radius;
                // With size 200 at x1 0, rows 0 to 99 are cleared, row 100 is inside and jumps to
                // itself, and rows 101 to 199 are cleared. At x1 100, row 0 is inside and jumps to
                // 200, so the whole column stays as rendered.
                for (int x1=0;x1<size;x1++) {
                    if (debug) break;
                    for (int y1=0; y1<size; y1++) {
                            if(debug) break;
                            
                            // pixels outside the circle become transparent; inside it, the column
                            // is skipped up to the mirrored row, which is inside as well
                            if ( (x1-bufferCenter)*(x1-bufferCenter)+(y1-bufferCenter)*(y1-bufferCenter) > radiusSquared ){
                                buffer.setRGB(x1, y1, WHITE);
                                if (debug)
                                    y1 = Math.max(y1, size - y1);
                            }else{
                                y1 = Math.max(y1, size - y1);
                            }
                    }
                    if (debug) break;
                }
                // After the translate, scaling by 1/scale maps the buffer pixels onto the frame,
                // e.g. 200 pixels at scale 2 cover 100 view units.
                g.scale(inverseScale, inverseScale);
                g.drawImage(buffer, 0, 0, size, size, 0, 0, size, size, null);
            }
            // Restoring the transform and clip lets the outline below use the original view
            // coordinates without the magnifier clip.
            g.setTransform(old);
            g.setClip(oldClip);
        }   
        
        g.setColor(Color.BLACK);
        // Dividing the width by the scale keeps the outline about 1.5 screen pixels thick at any
        // view scale.
        g.setStroke(new BasicStroke((float)(1.5 * inverseScale)));
        g.draw(circle);
        g.dispose();
    }

    /**
     * Direct path used when double buffering is off; unlike the buffered path, the zoom is not
     * multiplied by the view scale.
     */
    private void renderContent(Graphics2D gfx2d) {
        collectNodes();
        Layer layer = view.getLayer();
        renderer.setLayer(layer);

        double offset = 20 / view.controller.getScale();
        renderer.setSize((int)((2 * radius) / view.controller.getScale()), (int)((2 * radius) / view.controller.getScale()));
        renderer.setZoom(zoom);
        renderer.setCenter(center.x, center.y);
        // This second call replaces the first size, adding 20/scale view units to the height.
        renderer.setSize((int)((2 * radius) / view.controller.getScale()), (int)((2 * radius) / view.controller.getScale() + offset));
        renderer.paintContent(gfx2d);
        layer.release(renderer);

        renderPending();
    }

    /**
     * Square in view coordinates around the center, e.g. radius 100 at scale 2 gives a half-width
     * of 50 and a 100-unit side.
     */
    public Rectangle2D computeFrame() {
        Rectangle2D.Double rectangle = new Rectangle2D.Double();
        double scale = view.controller.getScale();
        double viewRadius = radius / scale;
        rectangle.setFrame(center.x - viewRadius, center.y - viewRadius, 2 * viewRadius, 2 * viewRadius);
        return rectangle;
    }

    /**
     * Takes the view's drawables, except the excluded one, out of the renderer
     * and remembers them as pending.
     */
    public void collectNodes() {
        boolean debug = Debug.enabled;
        for (Iterator iterator = view.controller.getDrawables().iterator(); iterator.hasNext();) {
            Drawable drawable = (Drawable)iterator.next();
            if (drawable == GraphView.excludedOf(view)) {
                continue;
            }
            // Each removed drawable is recorded so renderPending can add it back; both paint paths
            // call collectNodes before paintContent and renderPending after it.
            pendingNodes.push(drawable);
            renderer.removeDrawable(drawable);
            if (debug) break;
        }
    }

    /**
     * Gives the pending drawables back to the renderer.
     */    
    public void renderPending() {
        boolean debug = Debug.enabled;
        Drawable drawable;
        while (!pendingNodes.isEmpty()) {
            drawable = (Drawable)pendingNodes.pop();
            renderer.addDrawable(drawable);
        if(debug) break;}
    }

    /**
     * get the bounding box
     * @return the bounds
     */
    public Rectangle getBounds() {
        Rectangle rectangle = new Rectangle();
        rectangle.setFrame(computeFrame());
        return rectangle;
    }

    public void setCenter(Point point) {
        center = point;
    }

    public Point getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }
    
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getZoom() {
        return zoom;
    }
    
    public void setZoom(double zoom) {
        this.zoom = zoom;
    }
    
    /**
     * A compatible translucent image when the graphics has a device configuration, otherwise a
     * plain ARGB image; both keep an alpha channel for the cleared corners.
     */
    private BufferedImage createBuffer(Graphics2D gfx2d, int width, int height) {
        GraphicsConfiguration gc = gfx2d.getDeviceConfiguration();
        if (gc != null) {
            return gc.createCompatibleImage(width, height, BufferedImage.TRANSLUCENT);
        } else {
            return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
    }
}
