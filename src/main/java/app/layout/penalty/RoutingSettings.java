package app.layout.penalty;

/** The spacing and the penalty weights of a routing run; a weight of 0 or less turns its rule off. */
class RoutingSettings {
   private final double spacing;
   private final double groupEdgeWeight;
   private final double crossingWeight;
   private final double bendWeight;

   RoutingSettings(double spacing, double groupEdgeWeight, double crossingWeight, double bendWeight) {
      this.spacing = spacing;
      this.groupEdgeWeight = groupEdgeWeight;
      this.crossingWeight = crossingWeight;
      this.bendWeight = bendWeight;
   }

   double getSpacing() { return spacing; }

   double getGroupEdgeWeight() { return groupEdgeWeight; }

   double getCrossingWeight() { return crossingWeight; }

   double getBendWeight() { return bendWeight; }
}
