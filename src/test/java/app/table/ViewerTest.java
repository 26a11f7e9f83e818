/*
 * Drives the app.table viewer helpers directly and checks what they visibly produce: pixels in a
 * white 200 by 200 image, viewport scroll positions, timer delays and rectangles from layout code.
 * The three vertices a, b and c give fixed geometry that the paint and hit tests rely on. Tests
 * that depend on Swing timers poll with a two second limit instead of waiting a fixed time.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JViewport;

import org.junit.jupiter.api.Test;

import app.graph.Edge;
import app.graph.Vertex;
import app.layout.LayoutGraph;

class ViewerTest {
    private final LayoutGraph graph = new LayoutGraph();
    /**
     * a sits at the origin, b 90 to its right and c 60 below b, each 10 by 10, so their centres
     * are (5,5), (95,5) and (95,65).
     */
    private final Vertex a = graph.createVertex(0, 0, 10, 10);
    private final Vertex b = graph.createVertex(90, 0, 10, 10);
    private final Vertex c = graph.createVertex(90, 60, 10, 10);

    private static BufferedImage image() {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        return img;
    }

    /**
     * True only for black pixels; the alpha byte is masked off.
     */
    private static boolean dark(BufferedImage img, int x, int y) {
        return (img.getRGB(x, y) & 0xFFFFFF) == 0;
    }

    @Test
    void actionBindingForwardsToItsTarget() {
        List<Object> got = new ArrayList<>();
        ActionTarget target = new ActionTarget() {
            public void perform(byte kind, Object arg) { got.add(kind); got.add(arg); }
            public Object resolve(ActionEvent e) { return e.getActionCommand(); }
        };
        Action action = target.createAction("Open");
        assertEquals("Open", action.getValue(Action.NAME));
        // The action calls perform with kind 3 and whatever resolve returned for the event, here
        // its action command.
        action.actionPerformed(new ActionEvent(this, 1, "cmd"));
        assertEquals(List.of((byte) 3, "cmd"), got);
    }

    @Test
    void autoRepeatTimerFollowsPressAndRelease() {
        List<Object> events = new ArrayList<>();
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) { events.add(e); }
        };
        // The two strings are the client property keys the listener reads for the repeat and
        // initial delays.
        RepeatComponent comp = new RepeatComponent(action, "repeat", "initial");
        AutoRepeatMouseListener l = (AutoRepeatMouseListener) comp.getMouseListeners()[0];
        l.mousePressed(null);
        assertTrue(l.repeatTimer.isRunning());
        // Without client properties the defaults are 300 ms before the first repeat and 60 ms
        // between repeats.
        assertEquals(300, l.repeatTimer.getInitialDelay());
        assertEquals(60, l.repeatTimer.getDelay());
        l.mouseReleased(null);
        assertFalse(l.repeatTimer.isRunning());
        // delays are read on each press; a value that is not a number keeps the previous one
        comp.putClientProperty("repeat", 40);
        comp.putClientProperty("initial", "x");
        l.mousePressed(null);
        l.mouseReleased(null);
        assertEquals(40, l.repeatTimer.getDelay());
        assertEquals(300, l.repeatTimer.getInitialDelay());
        // A click runs the action once directly, passing on the null event it was given.
        l.mouseClicked(null);
        assertEquals(1, events.size());
        assertNull(events.get(0));
    }

    @Test
    void boundsAccumulatorReplacesEmptyBoundsThenGrows() {
        // Width -1 makes the rectangle empty, so the first line replaces it rather than growing it
        // from (500,500): the line from (10,20) to (0,5) gives x 0..10 and y 5..20.
        Rectangle2D r = new Rectangle2D.Double(500, 500, -1, 0);
        BoundsAccumulator acc = new BoundsAccumulator(null, r);
        acc.accumulate(new Line2D.Double(10, 20, 0, 5));
        assertEquals(new Rectangle2D.Double(0, 5, 10, 15), r);
        // The second line widens x to -5..10 and y to 5..30, giving width 15 and height 25.
        acc.accumulate(new Line2D.Double(-5, 8, 3, 30));
        assertEquals(new Rectangle2D.Double(-5, 5, 15, 25), r);
    }

    @Test
    void dragAutoScrollerScrollsTheCanvasWhileInTheBorder() throws Exception {
        Context canvas = new Context();
        canvas.setSize(1000, 1000);
        JViewport port = new JViewport();
        port.setView(canvas);
        port.setSize(100, 100);
        DragAutoScroller scroller = new DragAutoScroller();
        scroller.activate(canvas);
        // 15 px into the 20 px right border
        scroller.mouseDragged(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 995, 500, 0, false));
        // Scrolling is timer driven, so the test polls until the view has moved right.
        long end = System.currentTimeMillis() + 2000;
        while (port.getViewPosition().x == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        scroller.mouseReleased(null);
        int x = port.getViewPosition().x;
        assertTrue(x > 0);
        assertEquals(0, port.getViewPosition().y);
        // After mouseReleased the position stays fixed, so the timer has stopped.
        Thread.sleep(300);
        assertEquals(x, port.getViewPosition().x);

        ScrollTask task = new ScrollTask(scroller);
        task.dy = 30;
        // The static suspension flag makes the task do nothing; once cleared the task scrolls by
        // dy, and after release it does nothing again.
        DragAutoScroller.setSuspended(true);
        task.actionPerformed(null);
        assertEquals(0, port.getViewPosition().y);
        DragAutoScroller.setSuspended(false);
        task.actionPerformed(null);
        assertEquals(30, port.getViewPosition().y);
        scroller.release();
        task.actionPerformed(null);
        assertEquals(30, port.getViewPosition().y);
    }

    @Test
    void graphLayerPaintsEdgesOverlaysBoundsAndHits() {
        graph.createEdge(a, b);
        Edge bc = graph.createEdge(b, c);
        GraphLayer layer = new GraphLayer();
        layer.setGraph(graph);
        layer.getRealizer(bc).selected = true;
        BufferedImage img = image();
        Graphics2D g = img.createGraphics();
        // The 50 px translation places a's centre at pixel (55,55), so edge ab runs along y 55 and
        // edge bc along x 145.
        g.translate(50, 50);
        layer.paint(g);
        assertTrue(dark(img, 100, 55) && dark(img, 145, 90));
        assertFalse(dark(img, 143, 115));
        // The selected edge's overlay is painted only by paintOverlay, not by paint, which is why
        // (143,115) near c turns dark only now.
        layer.paintOverlay(g);
        assertTrue(dark(img, 143, 115));
        // The bounds run from a's centre (5,5) to c's centre (95,65), giving 90 by 60.
        assertEquals(new Rectangle(5, 5, 90, 60), layer.getBounds());
        // (92,68) lies within c's box 90..100 by 60..70, while (50,50) is inside no vertex.
        assertSame(c, layer.findAt(new Point2D.Double(92, 68)));
        assertNull(layer.findAt(new Point2D.Double(50, 50)));
    }

    @Test
    void nodeLayerPaintsOnlyItsCurrentEdge() {
        Edge ab = graph.createEdge(a, b);
        graph.createEdge(b, c);
        NodeLayer layer = new NodeLayer();
        layer.setGraph(graph);
        BufferedImage img = image();
        Graphics2D g = img.createGraphics();
        // With no current edge the layer draws nothing; after setEdge it draws ab but not bc.
        layer.paint(g);
        assertFalse(dark(img, 50, 5));
        layer.setEdge(ab);
        layer.paint(g);
        assertTrue(dark(img, 50, 5));
        assertFalse(dark(img, 95, 30));
    }

    @Test
    void defaultLayerIsShownAndReleasedByItsContext() {
        Context ctx = new Context();
        DefaultLayer layer = new DefaultLayer(ctx);
        assertSame(layer, ctx.getLayer());
        // Release from a different context is ignored; only the owning context clears its layer.
        layer.release(new Context());
        assertSame(layer, ctx.getLayer());
        layer.release(ctx);
        assertNull(ctx.getLayer());
    }

    @Test
    void keyReleaseRunsActionUntilPanelIsInactive() {
        JPanel comp = new JPanel();
        int[] runs = {0};
        ShortcutPanel panel = new ShortcutPanel(comp, KeyEvent.VK_ESCAPE, () -> runs[0]++);
        panel.setActive(true);
        KeyReleaseHandler h = (KeyReleaseHandler) comp.getKeyListeners()[0];
        // Other keys are ignored, so only the Escape release runs the action.
        h.keyReleased(new KeyEvent(comp, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        h.keyReleased(new KeyEvent(comp, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        assertEquals(1, runs[0]);
        assertEquals(1, comp.getKeyListeners().length);
        // Deactivating removes the key listener, so Escape no longer runs the action; reactivating
        // adds exactly one listener back.
        panel.setActive(false);
        h.keyReleased(new KeyEvent(comp, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        assertEquals(1, runs[0]);
        assertEquals(0, comp.getKeyListeners().length);
        panel.setActive(true);
        assertEquals(1, comp.getKeyListeners().length);
    }

    @Test
    void rendererAdapterForwardsToItsDelegate() {
        graph.createEdge(a, b);
        Layer layer = new Layer();
        layer.setGraph(graph);
        Tool tool = new Tool();
        tool.frame = new Rectangle(20, 100, 50, 50);
        layer.addDrawable(tool);
        Renderer2D renderer = new Renderer2D(layer);
        RenderTarget target = renderer.asTarget();
        assertSame(renderer, target.getOwner());
        BufferedImage img = image();
        Graphics2D g = img.createGraphics();
        // paintItem draws the layer's graph, here the edge at y 5, but not the tool; drawItem
        // draws the tool, whose frame's left side passes through (20,120).
        target.paintItem(g, null);
        assertTrue(dark(img, 50, 5));
        assertFalse(dark(img, 20, 120));
        target.drawItem(g, null);
        assertTrue(dark(img, 20, 120));
    }

    @Test
    void textPrintLayoutFitsTheImageableStrip() {
        Graphics2D g = image().createGraphics();
        Paper paper = new Paper();
        paper.setSize(612, 792);
        // Imageable area is x 50, y 60, 500 wide and 650 high on a 612 by 792 page.
        paper.setImageableArea(50, 60, 500, 650);
        PageFormat pf = new PageFormat();
        pf.setPaper(paper);
        TextPrintLayout title = new TextPrintLayout();
        title.setText("Title");
        Rectangle2D r = title.layout(g, pf);
        double h = r.getHeight();
        assertEquals(new Rectangle2D.Double(50, 60, 500, h), r);
        assertTrue(h > 20);
        pf.setOrientation(PageFormat.LANDSCAPE);
        // In landscape x becomes 792 - (60 + 650) = 82, y becomes 50 and the width the 650 height;
        // reverse landscape gives x 60 and y 612 - (50 + 500) = 62.
        assertEquals(new Rectangle2D.Double(82, 50, 650, h), title.layout(g, pf));
        pf.setOrientation(PageFormat.REVERSE_LANDSCAPE);
        assertEquals(new Rectangle2D.Double(60, 62, 650, h), title.layout(g, pf));
        title.setText("");
        // Empty text lays out as an empty rectangle at the origin.
        assertEquals(new Rectangle2D.Double(), title.layout(g, pf));
    }

    @Test
    void zoomPanAnimationInterpolatesLinearly() throws Exception {
        Context ctx = new Context();
        ctx.setCenter(10, 20);
        ZoomPanAnimation anim = new ZoomPanAnimation(ctx, 3, new Point2D.Double(50, -20));
        assertSame(ctx, anim.getTarget());
        assertEquals(500, anim.getDuration());
        // Start values are captured here; at 0.25 the zoom goes from 1 to 1 + 0.25 * (3 - 1) =
        // 1.5, and the centre from (10,20) a quarter of the way to (50,-20), i.e. (20,10).
        anim.captureStart();
        anim.step(0.25);
        assertEquals(1.5, ctx.getZoom(), 1e-9);
        assertEquals(new Point2D.Double(20, 10), ctx.getCenter());
        anim.step(1);
        assertEquals(3, ctx.getZoom(), 1e-9);
        assertEquals(new Point2D.Double(50, -20), ctx.getCenter());
        // zoomTo animates on a timer, so the test polls until the zoom reaches 2 and then checks
        // the centre.
        ctx.zoomTo(2, new Point2D.Double(0, 0));
        for (long end = System.currentTimeMillis() + 2000; ctx.getZoom() != 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(new Point2D.Double(0, 0), ctx.getCenter());
    }

    /**
     * A 200 by 200 view of a horizontal line at y 10.
     */
    private static Context lineView() {
        // The vertex centres sit at x -100 and 100, so the line spans the full 200 px width of the
        // view.
        LayoutGraph g2 = new LayoutGraph();
        g2.createEdge(g2.createVertex(-105, 5, 10, 10), g2.createVertex(95, 5, 10, 10));
        Context view = new Context();
        view.setSize(200, 200);
        new DefaultLayer(view).setGraph(g2);
        return view;
    }

    @Test
    void magnifierPaintsEverySecondCallAZoomedRoundBuffer() {
        Context view = lineView();
        GraphView mode = new GraphView(view);
        // The magnifier painter is taken from the mode so its radius and frame can be set and
        // read.
        MagnifierPainter glass = (MagnifierPainter) GraphView.excludedOf(mode);
        glass.setRadius(50);
        BufferedImage img = image();
        // The first paint shows only the plain line at pixel row 110; the lens appears on the
        // second paint, adding dark pixels at rows 120 and 50 in column 100.
        view.paintContent(img.createGraphics());
        assertTrue(dark(img, 100, 110));
        assertFalse(dark(img, 100, 120) || dark(img, 100, 50));
        view.paintContent(img.createGraphics());
        assertTrue(dark(img, 100, 120) && dark(img, 100, 50));
        // (51,120) is about 53 px from the lens centre (100,100), beyond the 50 px radius, so it
        // is not magnified, while row 110 still shows the plain line.
        assertFalse(dark(img, 51, 120));
        assertTrue(dark(img, 51, 110));

        // With double buffering switched off by this client property, the lens still paints, now
        // with the line dark at row 130; (52,130) is about 57 px from the centre, outside the
        // lens.
        view.putClientProperty("MagnifierViewMode.noDoubleBuffering", true);
        img = image();
        view.paintContent(img.createGraphics());
        view.paintContent(img.createGraphics());
        assertTrue(dark(img, 100, 130));
        assertFalse(dark(img, 52, 130));

        view.setZoom(0.5);
        glass.setRadius(100);
        mode.mouseMoved(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, 150, 100, 0, false));
        // The frame side 400 is 2 * radius 100 / zoom 0.5, and the frame is centred on (100,0).
        assertEquals(new Rectangle2D.Double(-100, -200, 400, 400), glass.computeFrame());
    }

    @Test
    void magnifierShowsOnlyTheNewLensContentAfterAMove() {
        Context view = lineView();
        GraphView mode = new GraphView(view);
        view.paintContent(image().createGraphics());
        view.paintContent(image().createGraphics());
        // After the move, two more paints are needed; the second must draw only the lens at its
        // new place, with nothing left over from the lens that was centred at (100,100).
        mode.mouseMoved(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, 150, 130, 0, false));
        view.paintContent(image().createGraphics());
        BufferedImage img = image();
        view.paintContent(img.createGraphics());
        assertTrue(dark(img, 150, 89) && dark(img, 150, 90));
        assertFalse(dark(img, 150, 149) || dark(img, 150, 150) || dark(img, 150, 110));
    }
}
