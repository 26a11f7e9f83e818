package app.layout.penalty;

import app.graph.Edge;
import app.layout.LayoutGraph;
import app.layout.grouping.NodeSet;

import java.util.HashMap;
import java.util.Map;

/** What the path search of an edge router shares with its penalties. */
class LayoutContext {
   private final LayoutGraph graph;
   private final RoutingSettings settings;
   private final NodeSet nodeSet;
   private final Map<Edge, ElementSet> elements = new HashMap<>();

   LayoutContext(LayoutGraph graph, RoutingSettings settings, NodeSet nodeSet) {
      this.graph = graph;
      this.settings = settings;
      this.nodeSet = nodeSet;
   }

   LayoutGraph getGraph() { return graph; }

   RoutingSettings getSettings() { return settings; }

   /** Returns the group nodes. */
   NodeSet getNodeSet() { return nodeSet; }

   /** Returns the placement candidates of an edge's ends, or null when none are set. */
   ElementSet elementsOf(Edge edge) { return elements.get(edge); }

   void setElements(Edge edge, ElementSet set) { elements.put(edge, set); }
}
