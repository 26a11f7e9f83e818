/*
 * Holds a node's box and its pivot: the constructor sets only the size and the pivot, leaving x
 * and y at zero until setBounds places the box.
 */
package app.layout.nested;

/** The box an arranger gives a node, and the pivot point it hangs by. */
public class NodeLayout {
   public double pivotX;
   public double pivotY;
   private double x;
   private double y;
   private double width;
   private double height;

   public NodeLayout(double width, double height, double pivotX, double pivotY) {
      this.width = width;
      this.height = height;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
   }

   /**
    * Replaces position and size together; the public pivot fields are left as they were.
    */
   public void setBounds(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public double getX() { return x; }

   public double getY() { return y; }

   public double getWidth() { return width; }

   public double getHeight() { return height; }
}
