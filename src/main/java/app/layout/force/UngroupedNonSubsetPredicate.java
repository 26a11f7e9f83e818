/*
 * Predicate that is true for a vertex the grouping does not mark as grouped and whose flag in the
 * node subset map is false.
 */
package app.layout.force;

import app.graph.ConstraintMap;
import app.graph.Vertex;
import app.layout.grouping.Grouping;
import app.util.ProviderAdapter;

class UngroupedNonSubsetPredicate extends ProviderAdapter {
  UngroupedNonSubsetPredicate(Grouping grouping, ConstraintMap nodeSubsets) {
    this.grouping = grouping;
    this.nodeSubsets = nodeSubsets;
  }

  public boolean getBool(final Object o) {
    // The cast expects every queried object to be a Vertex.
    return !grouping.isGrouped((Vertex)o) && !nodeSubsets.getBool(o);
  }

  private final Grouping grouping;
  private final ConstraintMap nodeSubsets;
}
