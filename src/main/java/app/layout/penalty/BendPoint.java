package app.layout.penalty;

/** A bend of a path; its kind tells how many bends it counts for. */
class BendPoint {
   private final int kind;

   BendPoint(int kind) {
      this.kind = kind;
   }

   int getKind() { return kind; }
}
