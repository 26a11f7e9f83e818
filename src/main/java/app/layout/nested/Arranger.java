package app.layout.nested;

import app.graph.ConstraintMap;
import app.graph.Delta;
import app.graph.Vertex;
import app.layout.LayoutContext;

/** Places the nodes of a subtree and lays out each node with its children. */
public interface Arranger {
   void placeNode(Vertex node, Delta p);

   NodeLayout layoutNode(
      ConstraintMap hConstraints,
      ConstraintMap vConstraints,
      LayoutContext context,
      Vertex node,
      byte flags);

   LayoutResult layoutSubtree(LayoutRequest req, LayoutContext context, Vertex root);
}
