package app.layout.penalty;

import app.layout.Side;

/** A step of a path in the search: the cell it reaches, its parent step, direction, side and bend. */
class PathSegment {
   private final PathSegment parent;
   private final NodeInfo node;
   private final boolean horizontal;
   private final Side side;
   private final BendPoint bend;

   PathSegment(PathSegment parent, NodeInfo node, boolean horizontal, Side side, BendPoint bend) {
      this.parent = parent;
      this.node = node;
      this.horizontal = horizontal;
      this.side = side;
      this.bend = bend;
   }

   PathSegment getParent() { return parent; }

   NodeInfo getNode() { return node; }

   boolean isHorizontal() { return horizontal; }

   Side getSide() { return side; }

   BendPoint getBend() { return bend; }
}
