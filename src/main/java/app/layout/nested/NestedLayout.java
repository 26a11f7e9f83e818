/*
 * Wraps another arranger so that a nested graph's layout is sized to hold its contents. Placement
 * and subtree layout go straight to the delegate. After the delegate lays out a node, its bounds
 * are recomputed from every non-root vertex of the graph. Each vertex is placed by walking anchor
 * edges up to the laid-out node and summing pivot offsets. The bounds then grow by weighted
 * constraint anchors when compact or fixed mode is on, and by the insets and the root's margins.
 * The root is then bound to that node in the node mapping and given a location and offset in the
 * context.
 */
package app.layout.nested;

import app.geom.Insets2;
import app.geom.Point;
import app.geom.Rect;
import app.graph.ConstraintMap;
import app.graph.Delta;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Mapping;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.Dimension2;
import app.layout.EdgeConstraint;
import app.layout.Margins;
import app.layout.LayoutContext;
import app.layout.LayoutKey;

import java.util.HashSet;
import java.util.Set;

import static java.lang.Math.max;
import static java.lang.Math.min;

class NestedLayout implements Arranger {
   private Arranger delegate;
   /**
    * Innermost arranger that is not a NestedLayout, so stacked wrappers all report the same base.
    */
   private Arranger baseArranger;
   private Vertex root;
   private Graph graph;
   private Mapping edgeMap;
   private Mapping nodeMap;
   private Insets2 insets;
   /**
    * May be null, as with the six-argument constructor. Then each vertex's anchor is its first
    * edge, no vertex is ignored, and target offsets count as zero.
    */
   private final Adjuster adjuster;

   /**
    * When set, the horizontal constraints of each vertex also widen the computed bounds.
    */
   private boolean compact;

   /**
    * When set, the vertical constraints on edges between graph vertices also widen the computed
    * bounds.
    */
   private boolean fixed;

   public NestedLayout(
      Arranger delegate,
      Vertex root,
      Graph graph,
      Mapping edgeMap,
      Mapping nodeMap,
      Insets2 insets)
   {
      this(delegate, root, graph, edgeMap, nodeMap, insets, false, false, null);
   }

   public NestedLayout(
      Arranger delegate,
      Vertex root,
      Graph graph,
      Mapping edgeMap,
      Mapping nodeMap,
      Insets2 insets,
      boolean compact,
      boolean fixed, Adjuster adjuster)
   {
      this.delegate = delegate;
      this.root = root;
      this.edgeMap = edgeMap;
      this.graph = graph;
      this.nodeMap = nodeMap;
      this.adjuster = adjuster;
      // The delegate's base was already unwrapped when it was built, so one step reaches the
      // innermost arranger however deep the nesting.
      if(delegate instanceof NestedLayout)
         baseArranger = ((NestedLayout)delegate).getBaseArranger();
      else baseArranger = delegate;

      if(insets == null)
         this.insets = new Insets2(0,0,0,0);
      else this.insets = insets;

      this.compact = compact;
      this.fixed = fixed;
   }
   
   public Arranger getBaseArranger(){ return baseArranger; }

   @Override
   public void placeNode(Vertex node, Delta p){
      delegate.placeNode(node, p);
   }

   @Override
   public NodeLayout layoutNode(
      ConstraintMap hConstraints,
      ConstraintMap vConstraints,
      LayoutContext context,
      Vertex node,
      byte flags)
   {
      NodeLayout layout = delegate.layoutNode(hConstraints, vConstraints, context, node, flags);
      // The delegate's layout keeps its own size for the offset below, but takes the bounds
      // covering the nested contents.
      Rect r = computeBounds(context, node, layout);
      layout.setBounds(r.x(), r.y(), r.width(), r.height());
      // Binds the root to this node. computeBounds resolves parentless vertices through this
      // mapping.
      nodeMap.put(root, node);
      context.setLocation(root, r.posX, r.posY);
      // The offset is the rect's anchor minus the layout size, so an anchor equal to the size
      // gives a zero offset.
      context.setOffsetTo(root, r.anchorX - layout.getWidth(), r.anchorY - layout.getHeight());
      return layout;
   }

   // Bounding box of all non-root nodes and their weighted constraint anchors,
   // widened by the insets and the root's margins.
   private Rect computeBounds(
      LayoutContext context,
      Vertex k,
      NodeLayout l)
   {
      ConstraintMap hCons = context.getConstraints(LayoutKey.HORIZONTAL);
      ConstraintMap vCons = context.getConstraints(LayoutKey.VERTICAL);
      // Sentinel extents that the first min or max replaces. With no vertex other than root they
      // remain, and the size overflows to negative infinity.
      double x1 = Double.MAX_VALUE;
      double x2 = -Double.MAX_VALUE;
      double y1 = Double.MAX_VALUE;
      double y2 = -Double.MAX_VALUE;
      // Snapshot of the graph's vertices, used only to keep edges whose target lies inside this
      // graph.
      Set<Vertex> nodes = new HashSet<Vertex>(graph);
      for(NodeIterator nit = graph.nodes(); nit.hasNext(); nit.moveNext()) {
         Vertex v = nit.next();
         if(v != root) {
            Point location;
            // A parentless vertex is placed relative to the node it is mapped to, plus its own
            // offset in the context.
            if(v.parent() == null) {
               location = Point.add(
                  offsetFrom((Vertex)nodeMap.get(v), k, context, l, edgeMap),
                  context.getOffset(v));
            }
            else {
               location = offsetFrom(v, k, context, l, edgeMap);
            }
            Rect r;
            // An ignored vertex contributes only the rect the adjuster returns, with no margins
            // and no constraint anchors.
            if(adjuster != null && adjuster.isIgnored(v)) {
               r = adjuster.adjust(context, v, k, l, isCompact(), isFixed(), nodes, edgeMap);
               x1 = min(x1, r.x());
               x2 = max(x2, r.x() + r.width());
               y1 = min(y1, r.y());
               y2 = max(y2, r.y() + r.height());
               continue;
            }
            Margins m = Margins.of(context, v);
            x1 = min(x1, location.y() - m.top);
            x2 = max(x2, location.y() + context.getHeight(v) + m.bottom);
            y1 = min(y1, location.x() - m.left);
            y2 = max(y2, location.x() + context.getWidth(v) + m.right);
            if(isCompact() && hCons != null) {
               EdgeConstraint[] constraints = (EdgeConstraint[])hCons.get(v);
               if(constraints != null) {
                  for(EdgeConstraint a: constraints) {
                     if(a.getWeight() > 0 && a.getStrength() > 0) {
                        Rect ar = a.anchor().bounds();
                        Dimension2 dim = context.getSize(v);
                        // Anchor bounds are relative to the centre of the vertex. A 40 by 20
                        // vertex located at (100, 50) shifts them by 10 and 120.
                        double xoff = location.y() + dim.height() * 0.5;
                        double yoff = location.x() + dim.width() * 0.5;
                        x1 = min(x1, ar.x() + xoff);
                        x2 = max(x2, ar.x() + xoff + ar.width());
                        y1 = min(y1, ar.y() + yoff);
                        y2 = max(y2, ar.y() + yoff + ar.height());
                     }
                  }
               }
            }

            if(isFixed() && vCons != null) {
               for(EdgeIterator eit = v.edges(); eit.hasNext(); eit.moveNext()) {
                  Edge e = eit.next();
                  // Edges leading out of this graph add nothing.
                  if(!nodes.contains(e.target()))
                     continue;
                  EdgeConstraint[] constraints = (EdgeConstraint[])vCons.get(e);
                  if(constraints != null) {
                     for(EdgeConstraint a: constraints) {
                        if(a.getWeight() > 0 && a.getStrength() > 0) {
                           Rect ar = a.anchor().bounds();
                           Point loc = offsetFrom(e.target(), k, context, l, edgeMap);
                           // Anchor bounds are relative to the edge target's position plus any
                           // offset the adjuster keeps for it.
                           Point offset = adjuster == null ?
                              Point.ZERO : adjuster.offsetOf(e.target());
                           double xoff = loc.y() + offset.y();
                           double yoff = loc.x() + offset.x();
                           x1 = min(x1, ar.x() + xoff);
                           x2 = max(x2, ar.x() + xoff + ar.width());
                           y1 = min(y1, ar.y() + yoff);
                           y2 = max(y2, ar.y() + yoff + ar.height());
                        }
                     }
                  }
               }
            }
         }
      }
      Margins rm = Margins.of(context, root);
      // Pads the extents on each side by the insets and by the root's margins.
      return new Rect(
         x1 - insets.left - rm.top,
         y1 - insets.top - rm.left,
         x2 - x1 + insets.left + insets.right + rm.top + rm.bottom,
         y2 - y1 + insets.top + insets.bottom + rm.left + rm.right);
   }

   Point offsetFrom(
      Vertex v,
      Vertex k,
      LayoutContext context,
      NodeLayout l,
      ConstraintMap edgeMap)
   {
      return computeOffset(v, k, context, l, edgeMap, adjuster);
   }

   private static Edge findAnchor(
      Vertex v,
      Adjuster adjuster)
   {
      return adjuster == null ? v.firstEdge() : adjuster.edgeFor(v);
   }

   // Follows the anchor edges from v up to k, summing the pivot offsets on the way.
   static Point computeOffset(
      Vertex v,
      Vertex k,
      LayoutContext context,
      NodeLayout l,
      ConstraintMap edgeMap,
      Adjuster adjuster)
   {
      // Asking for the offset of the reference vertex itself gives the layout's size.
      if(v == k)
         return new Point(l.getWidth(), l.getHeight());
      double x = 0;
      double y = 0;
      // The walk follows one anchor edge per step and ends only when it reaches k. If v's anchor
      // leads straight to k, nothing is summed and v's size is returned.
      Vertex u = findAnchor(v, adjuster).opposite(v);
      while(u != k) {
         Vertex w = findAnchor(u, adjuster).opposite(u);
         NodeLayout lu = lookupLayout(u, edgeMap);
         // The last vertex before k adds the part of its size past the pivot, and every earlier
         // one adds its pivot. For v to a to b to k, the sum is a's pivot plus b's size minus b's
         // pivot.
         if(w == k){
            x += lu.getWidth() - lu.pivotX;
            y += lu.getHeight() - lu.pivotY;
         }
         else {
            x += lu.pivotX;
            y += lu.pivotY;
         }
         u = w;
      }
      // The summed pivots are added to v's own size as taken from the context.
      Dimension2 dim = context.getSize(v);
      return new Point(dim.x() + x, dim.y() + y);

   }

   private static NodeLayout lookupLayout(Vertex u, ConstraintMap edgeMap){
      // Layouts are looked up by vertex in the constraint map.
      return (NodeLayout)edgeMap.get(u);
   }

   @Override
   public LayoutResult layoutSubtree(
      LayoutRequest req,
      LayoutContext context,
      Vertex root)
   {
      return delegate.layoutSubtree(req, context, root);
   }

   public boolean isCompact() {
      return compact;
   }

   public void setCompact(boolean compact) {
      this.compact = compact;
   }

   public boolean isFixed() {
      return fixed;
   }

   public void setFixed(boolean fixed) {
      this.fixed = fixed;
   }
}
