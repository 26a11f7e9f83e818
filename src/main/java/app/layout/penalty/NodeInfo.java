package app.layout.penalty;

import app.geom.Rect;
import app.graph.HashMapping;

/** A cell of the path search: its bounds and the values stored for it, such as its node lists. */
class NodeInfo extends HashMapping {
   private final Rect bounds;

   NodeInfo(Rect bounds) {
      this.bounds = bounds;
   }

   Rect getBounds() { return bounds; }
}
