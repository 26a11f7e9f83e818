package app.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.Timer;

import a.anim.Animation;
import a.anim.AnimationTarget;

/**
 * Shows a layer and drawables at a zoom, with a world point at the centre of the component.
 */
public class Context extends JComponent implements Canvas, Transform, Autoscroll, AnimationTarget {
    private double zoom = 1;
    private double centerX;
    private double centerY;
    private Layer layer;
    private final Collection<Drawable> drawables = new CopyOnWriteArrayList<>();
    private final Insets autoscrollInsets = new Insets(20, 20, 20, 20);

    public double getZoom() {
        return zoom;
    }

    public double getScale() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        repaint();
    }

    public Point2D getCenter() {
        return new Point2D.Double(centerX, centerY);
    }

    public void setCenter(double x, double y) {
        centerX = x;
        centerY = y;
        repaint();
    }

    public Layer getLayer() {
        return layer;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
        repaint();
    }

    public void addDrawable(Drawable d) {
        drawables.add(d);
    }

    public void removeDrawable(Drawable d) {
        drawables.remove(d);
    }

    public Collection<Drawable> getDrawables() {
        return drawables;
    }

    /** World x of a component x. */
    double toWorldX(int x) {
        return centerX + (x - getWidth() / 2.0) / zoom;
    }

    /** World y of a component y. */
    double toWorldY(int y) {
        return centerY + (y - getHeight() / 2.0) / zoom;
    }

    /**
     * Fills the view with its background (white when none is set), then paints the layer (edges,
     * its drawables, its overlay), then the drawables of this context.
     */
    public void paintContent(Graphics2D g) {
        Graphics2D w = (Graphics2D) g.create();
        w.setColor(isBackgroundSet() ? getBackground() : Color.WHITE);
        w.fillRect(0, 0, getWidth(), getHeight());
        w.translate(getWidth() / 2.0, getHeight() / 2.0);
        w.scale(zoom, zoom);
        w.translate(-centerX, -centerY);
        if (layer != null) {
            layer.paint(w);
            for (Drawable d : layer.drawables) d.paint(w);
            if (layer instanceof Paintable) ((Paintable) layer).paintOverlay(w);
        }
        for (Drawable d : drawables) d.paint(w);
        w.dispose();
    }

    protected void paintComponent(Graphics g) {
        paintContent((Graphics2D) g);
    }

    /**
     * Moves zoom and centre to the given values in an animation.
     */
    public void zoomTo(double zoom, Point2D center) {
        Animation a = new ZoomPanAnimation(this, zoom, center);
        a.captureStart();
        long start = System.currentTimeMillis();
        Timer t = new Timer(20, null);
        t.addActionListener(e -> {
            double p = Math.min(1, (System.currentTimeMillis() - start) / (double) a.getDuration());
            a.step(p);
            if (p >= 1) {
                t.stop();
                a.finish();
            }
        });
        t.start();
    }

    public JComponent getCanvas() {
        return this;
    }

    public Dimension getCanvasSize() {
        return getSize();
    }

    public Insets getAutoscrollInsets() {
        return autoscrollInsets;
    }

    /**
     * Scrolls an enclosing viewport so that the area around the cursor becomes visible.
     */
    public void autoscroll(Point cursor) {
        scrollRectToVisible(new Rectangle(cursor.x - autoscrollInsets.left, cursor.y - autoscrollInsets.top,
                autoscrollInsets.left + autoscrollInsets.right, autoscrollInsets.top + autoscrollInsets.bottom));
    }
}
