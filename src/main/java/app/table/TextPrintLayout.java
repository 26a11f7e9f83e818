/*
 * Computes the rectangle a text header occupies on a printed page. It uses the page format and
 * graphics from printContext and measures the text with a TextLayout. The rectangle spans the
 * imageable width, mapped into the rotated frame for landscape orientations.
 */
package app.table;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class TextPrintLayout extends BaseGraphNode {
   void updateTextBounds() {
      boolean enabled = Debug.enabled;
      // The bounds are reset first, so null or empty text leaves a zero-sized rectangle.
      this.bounds.setFrame(0.0, 0.0, 0.0, 0.0);
      if (this.text != null && !"".equals(this.text)) {
         this.textLayout = new TextLayout(this.text, this.font, printContext.graphics.getFontRenderContext());
         // The 20-unit addition pads the measured text height.
         double height = this.textLayout.getBounds().getHeight() + 20.0;
         Paper paper = printContext.pageFormat.getPaper();
         // portrait
         if (printContext.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
            this.bounds = new Rectangle2D.Double(paper.getImageableX(), paper.getImageableY(), paper.getImageableWidth(), height);
            if (!enabled) {
               return;
            }
         }

         // landscape
         if (printContext.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
            // In landscape the paper's imageable height becomes the width. For example, with paper
            // height 792, imageable y 72 and imageable height 648, x is 792 - 72 - 648 = 72.
            double x = paper.getHeight() - paper.getImageableY() - paper.getImageableHeight();
            double y = paper.getImageableX();
            this.bounds = new Rectangle2D.Double(x, y, paper.getImageableHeight(), height);
            if (!enabled) {
               return;
            }
         }

         // reverse landscape
         if (printContext.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
            double x = paper.getImageableY();
            // The y value mirrors the imageable x offset from the paper's far edge, for the
            // reverse rotation.
            double y = paper.getWidth() - paper.getImageableX() - paper.getImageableWidth();
            this.bounds = new Rectangle2D.Double(x, y, paper.getImageableHeight(), height);
         }
      }

   }
}
