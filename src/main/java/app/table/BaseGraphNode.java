package app.table;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;

/**
 * A text laid out on a printed page.
 */
public abstract class BaseGraphNode {
    protected String text;
    protected Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    protected TextLayout textLayout;
    protected Rectangle2D bounds = new Rectangle2D.Double();
    protected PrintContext printContext;

    public void setText(String text) {
        this.text = text;
    }

    abstract void updateTextBounds();

    /**
     * Lays the text out for a page and returns its bounds.
     */
    public Rectangle2D layout(Graphics2D graphics, PageFormat pageFormat) {
        printContext = new PrintContext(graphics, pageFormat);
        updateTextBounds();
        return bounds;
    }
}
