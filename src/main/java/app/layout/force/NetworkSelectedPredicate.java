/*
 * Predicate that looks up the NetworkNodeData stored for an object in the node data mapping and
 * reports its selected flag.
 */
package app.layout.force;

import app.graph.Mapping;
import app.util.ProviderAdapter;

class NetworkSelectedPredicate extends ProviderAdapter {
  NetworkSelectedPredicate(SelectionOwner selectionOwner, Mapping nodeData) {
    this.selectionOwner = selectionOwner;
    this.nodeData = nodeData;
  }

  public boolean getBool(final Object o) {
    // The cast expects the mapping to hold a NetworkNodeData for every object queried.
    final NetworkNodeData networkNodeData = (NetworkNodeData)nodeData.get(o);
    return networkNodeData.isSelected();
  }

  private final Mapping nodeData;
  private final SelectionOwner selectionOwner;
}
