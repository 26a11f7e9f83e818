package app.layout.penalty;

import java.util.List;

/**
 * Only self-loop edges are charged: `prepare` sets `active` from the edge and returns before
 * reading anything else for other edges. `bendSuppressed` holds when both the incoming and the
 * outgoing end candidates have a side other than 255. `penaltyFor` charges the bend weight for a
 * path side that matches an outgoing candidate, but only when the incoming candidates have no such
 * side. `applyPenalty` hands over to the base implementation only for an active, unsuppressed,
 * nonzero-weight step into an inner node, and `bendPenaltyAt` supplies the per-bend value.
 */
class SelfLoopBendPenalty extends PenaltyBase {
   /**
    * For a non-self-loop edge these keep their earlier values, but `penaltyFor` and `applyPenalty`
    * test `active` first.
    */
   private double penalty;
   private boolean bendSuppressed;
   private boolean active;

   @Override
   protected void prepare(LayoutStep step) {
      super.prepare(step);
      app.graph.Edge edge = step.getEdge();
      active = edge.isSelfLoop();
      if (!active) return;
      penalty = step.getGraph().getSettings().getBendWeight();
      ElementSet elements = getContext().elementsOf(edge);
      if (elements == null) {
         bendSuppressed = false;
         return;
      }
      List incoming = elements.endCandidates(true);
      List outgoing = elements.endCandidates(false);
      // Example: incoming sides {255} and outgoing sides {2} leave the penalty enabled.
      bendSuppressed = hasValidSide(incoming) && hasValidSide(outgoing);
   }

   @Override
   protected double penaltyFor(PathSegment nodeParent) {
      if (!active) return 0.0;
      app.graph.Edge edge = getStep().getEdge();
      ElementSet elements = getContext().elementsOf(edge);
      if (elements == null) return 0.0;
      List incoming = elements.endCandidates(true);
      List outgoing = elements.endCandidates(false);
      // Recomputed on every call instead of reusing `bendSuppressed`.
      if (hasValidSide(incoming)) return 0.0;
      if (!hasValidSide(outgoing)) return 0.0;
      for (app.layout.PlacementCandidate candidate : (List<app.layout.PlacementCandidate>) outgoing) {
         // Any other candidate value matches every side, so outgoing sides {255, 2} match any path
         // side, not just RIGHT.
         if (matchesSide(candidate.getSide(), nodeParent.getSide())) return penalty;
      }
      return 0.0;
   }

   private boolean matchesSide(int candSide, app.layout.Side pathSide) {
      switch (candSide) {
         case 1:
            return pathSide == app.layout.Side.LEFT;
         case 2:
            return pathSide == app.layout.Side.RIGHT;
         case 4:
            return pathSide == app.layout.Side.TOP;
         case 8:
            return pathSide == app.layout.Side.BOTTOM;
         default:
            return true;
      }
   }

   /** Returns true if any candidate has a side other than 255. */
   private boolean hasValidSide(List candidates) {
      // A null or empty list gives false.
      if (candidates == null || candidates.isEmpty()) return false;
      for (app.layout.PlacementCandidate candidate : (List<app.layout.PlacementCandidate>) candidates) {
         if (candidate.getSide() != 255) return true;
      }
      return false;
   }

   @Override
   void applyPenalty(PathSegment nodeParent, NodeInfo node,
                     EdgeRef[] incidentEdges, BendPoint[] bendPoints, double[] incidentPenalty, double[] bendPenalty) {
      if (!active) {
         recordPenalty("missing selfloop bend penalty", 0.0, false);
         return;
      }
      if (penalty == 0.0 || bendSuppressed) {
         recordPenalty("missing selfloop bend penalty", 0.0, false);
         return;
      }
      if (!getStep().isInner(node)) {
         recordPenalty("missing selfloop bend penalty", 0.0, false);
         return;
      }
      super.applyPenalty(nodeParent, node, incidentEdges, bendPoints, incidentPenalty, bendPenalty);
   }

   @Override
   protected double bendPenaltyAt(PathSegment nodeParent, NodeInfo node, EdgeRef edge, BendPoint bend, double current) {
      double result;
      // Charged only while fewer than 3 bends have been counted up the chain.
      if (getStep().isInner(node) && countBends(nodeParent) < 3) {
         result = penalty;
      } else {
         result = 0.0;
      }
      recordBendPenalty("missing selfloop bend penalty", result, false);
      return result;
   }

   private int countBends(PathSegment node) {
      int bends = 0;
      PathSegment current = node;
      // Stops at the first segment without a bend, or at the root, whose bend is never counted.
      // Kinds 1 and 3 add 2, kind 2 adds 1 and other kinds add nothing; for example kinds 1 then 2
      // give 3, so `bendPenaltyAt` charges nothing.
      while (current.getParent() != null && current.getBend() != null) {
         BendPoint bend = current.getBend();
         current = current.getParent();
         switch (bend.getKind()) {
            case 1:
            case 3:
               bends += 2;
               break;
            case 2:
               bends++;
               break;
            default:
               break;
         }
      }
      return bends;
   }
}
