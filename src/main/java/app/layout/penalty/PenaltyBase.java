package app.layout.penalty;

import java.util.ArrayList;
import java.util.List;

/**
 * A cost rule of the path search that routes one edge. The search initializes it with its context,
 * prepares it for each edge step, and asks it for the cost of a segment or a node; every value the
 * rule gives is recorded under its name for the caller to read.
 */
abstract class PenaltyBase {
   /** A value a rule gave, with its name, its flag and whether it was a bend penalty. */
   record Entry(String name, double value, boolean flag, boolean bend) {}

   private LayoutContext context;
   private LayoutStep step;
   private final List<Entry> records = new ArrayList<>();

   protected void resetState() {
      context = null;
      step = null;
      records.clear();
   }

   protected void initialize(LayoutContext context) {
      this.context = context;
   }

   protected void prepare(LayoutStep step) {
      this.step = step;
   }

   protected LayoutContext getContext() { return context; }

   protected LayoutStep getStep() { return step; }

   /** Returns the cost of reaching the segment's node from its parent. */
   protected abstract double penaltyFor(PathSegment nodeParent);

   /** Sets each incident entry's bend penalty to what bendPenaltyAt gives for it. */
   void applyPenalty(PathSegment nodeParent, NodeInfo node, EdgeRef[] incidentEdges,
                     BendPoint[] bendPoints, double[] incidentPenalty, double[] bendPenalty) {
      for (int i = 0; i < incidentEdges.length; i++) {
         bendPenalty[i] = bendPenaltyAt(nodeParent, node, incidentEdges[i], bendPoints[i], bendPenalty[i]);
      }
   }

   /** Returns the bend penalty of an incident entry; by default the current one. */
   protected double bendPenaltyAt(PathSegment nodeParent, NodeInfo node, EdgeRef edge, BendPoint bend,
                                  double current) {
      return current;
   }

   protected void recordPenalty(String name, double value, boolean flag) {
      records.add(new Entry(name, value, flag, false));
   }

   protected void recordBendPenalty(String name, double value, boolean flag) {
      records.add(new Entry(name, value, flag, true));
   }

   /** Returns the values recorded since the last reset, in order. */
   List<Entry> getRecords() { return records; }
}
