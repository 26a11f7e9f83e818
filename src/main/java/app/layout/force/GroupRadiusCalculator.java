/*
 * Builds a grouping of the layout graph and stores it, with the graph of the root's group, in the
 * shared cluster data, then sizes each unpinned group node from its members. The first loop marks
 * group nodes and links each node to its group's layout node; the second sets each group's charge
 * and radius. Both stored fields are cleared first, so a graph that cannot be grouped leaves them
 * null for later steps.
 */
package app.layout.force;

import app.graph.Graph;
import app.graph.ListEntry;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.LayoutContext;
import app.layout.grouping.Grouping;

/**
 * Layout step that builds the grouping of the graph and calculates the charge and size of the group nodes.
 */
final class GroupRadiusCalculator implements LayoutStep
{
  /**
   * The cluster data of the layout.
   */
  private final ClusterData owner;

  /**
   * Sets the cluster data.
   *
   * @param cluster the cluster data.
   */
  GroupRadiusCalculator(ClusterData cluster)
  {
    this.owner = cluster;
  }

  @Override
  public void apply(StepContext context, LayoutGraph layout)
  {
    boolean flag = ControlFlags.flag;

    // Clearing before the check keeps a grouping from an earlier run from surviving when this
    // graph cannot be grouped.
    ClusterData.setGrouping(owner, null);
    ClusterData.setGraph(owner, null);

    LayoutContext graph = layout.getContext();

    if (!Grouping.canGroup(graph))
    {
      return;
    }
    ClusterData.setGrouping(owner, new Grouping(graph));
    NodeData data;

    for (NodeIterator nodes = graph.nodeIterator(); nodes.hasNext(); nodes.advance())
    {
      Vertex node = nodes.next();
      data = layout.getNodeData(node);

      if (flag)
      {
        break;
      }

      if (ClusterData.getGrouping(owner).isGrouped(node))
      {
        data.setGroup(true);
      }

      // Nodes directly in the root group get no parent; every other node points at the layout node
      // of its group.
      if (ClusterData.getGrouping(owner).getGroup(node) != ClusterData.getGrouping(owner).getRoot())
      {
        data.setParent(layout.getNode(ClusterData.getGrouping(owner).getGroup(node)));
      }

      if (flag)
      {
        break;
      }
    }
    ClusterData.setGraph(owner, ClusterData.getGrouping(owner).groupOf(ClusterData.getGrouping(owner).getRoot()));
    // Mean of the context's width and height, added to each group's size as a floor; width 100 and
    // height 60 give 80.
    double avgSide = context.width() * 0.5 + context.height() * 0.5;
    ListEntry entry = ClusterData.getGraph(owner).entries();

    while (entry != null)
    {
      Vertex node = (Vertex) entry.getValue();

      // Plain nodes and pinned group nodes keep their data unchanged.
      if (!ClusterData.getGrouping(owner).isGrouped(node) || layout.getNode(node).isPinned())
      {
        if (flag)
        {
          break;
        }
        entry = entry.next();
        continue;
      }
      double mass = 0;

      Graph group = ClusterData.getGrouping(owner).getMembers(node);
      double minx = Double.MAX_VALUE;
      double miny = Double.MAX_VALUE;
      double minz = Double.MAX_VALUE;
      double maxx = -Double.MAX_VALUE;
      double maxy = -Double.MAX_VALUE;
      double maxz = -Double.MAX_VALUE;

      for (ListEntry memberEntry = group.firstEntry(); memberEntry != null; memberEntry = memberEntry.nextEntry())
      {
        Vertex member = (Vertex) memberEntry.getValue();
        ForceNode memberData = layout.getNode(member);
        double r = memberData.getRadius();

        // Each member adds 3r² to the mass, which only feeds the charge.
        mass += 3 * r * r;

        double x = memberData.getX();
        double y = memberData.getY();
        double z = memberData.getZ();
        double size = memberData.getRadius();

        minx = Math.min(minx, x - size);
        maxx = Math.max(maxx, x + size);
        miny = Math.min(miny, y - size);
        maxy = Math.max(maxy, y + size);
        minz = Math.min(minz, z - size);
        maxz = Math.max(maxz, z + size);

        if (flag)
        {
          break;
        }
      }

      if (flag)
      {
        break;
      }
      // Example: two members of radius 10 with avgSide 80 give mass 600, radius sqrt(600/3) + 72 ≈
      // 86.1, area ≈ 14840, side ≈ 60.9 + 80 = 140.9 and charge ≈ 126.8.
      double radius = Math.sqrt(mass / (group.size() + 1)) + avgSide * 0.9;
      double area = radius * radius * group.size();
      double side = Math.sqrt(area) * 0.5 + avgSide;

      data = layout.getNodeData(node);
      data.setCharge(side * 0.9);
      // Half the widest side of the box around the member spheres, at least 50; with no members
      // the extents stay negative, so 50 is used.
      data.setRadius(Math.max(50, Math.max(Math.max((maxx - minx) / 2, (maxy - miny) / 2), (maxz - minz) / 2)));

      entry = entry.next();
    }
  }
}
