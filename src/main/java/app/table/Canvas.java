package app.table;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A view that paints on a Swing component.
 */
public interface Canvas {
    JComponent getCanvas();

    Dimension getCanvasSize();
}
