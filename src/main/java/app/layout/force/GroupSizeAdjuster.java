/*
 * Blends each unpinned group node's radius toward the current extent of its members. It reads the
 * grouping and graph that GroupRadiusCalculator stored in the shared cluster data, so it relies on
 * that step having run and does nothing when the grouping is null.
 */
package app.layout.force;

import app.graph.Graph;
import app.graph.ListEntry;
import app.graph.Vertex;
import app.layout.grouping.Grouping;

/**
 * Layout step that is used to adjust the calculated radius in the group nodes.
 */
final class GroupSizeAdjuster implements LayoutStep
{
  /**
   * The cluster data of the layout.
   */
  private final ClusterData owner;

  /**
   * Sets the cluster data.
   *
   * @param owner the cluster data.
   */
  GroupSizeAdjuster(ClusterData owner)
  {
    this.owner = owner;
  }

  @Override
  public void apply(StepContext context, LayoutGraph layout)
  {
    boolean flag = ControlFlags.flag;
    Grouping grouping = ClusterData.getGrouping(owner);

    if (grouping != null)
    {
      ListEntry entry = ClusterData.getGraph(owner).entries();

      while (entry != null)
      {
        Vertex node = (Vertex) entry.getValue();

        // Plain nodes and pinned group nodes are skipped untouched.
        if (!grouping.isGrouped(node) || layout.getNode(node).isPinned())
        {
          if (flag)
          {
            break;
          }
          entry = entry.next();
          continue;
        }
        Graph members = grouping.getMembers(node);
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double minZ = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double maxZ = -Double.MAX_VALUE;

        for (ListEntry memberEntry = members.firstEntry(); memberEntry != null; memberEntry = memberEntry.nextEntry())
        {
          Vertex member = (Vertex) memberEntry.getValue();
          ForceNode memberData = layout.getNode(member);
          double x = memberData.getX();
          double y = memberData.getY();
          double z = memberData.getZ();
          double radius = memberData.getRadius();

          minX = Math.min(minX, x - radius);
          maxX = Math.max(maxX, x + radius);
          minY = Math.min(minY, y - radius);
          maxY = Math.max(maxY, y + radius);
          minZ = Math.min(minZ, z - radius);
          maxZ = Math.max(maxZ, z + radius);

          if (flag)
          {
            break;
          }
        }

        if (!flag)
        {
          NodeData data = layout.getNodeData(node);
          // Half the widest side of the box around the member spheres, at least 50, the same
          // measure GroupRadiusCalculator first sets.
          double measuredRadius = Math.max(50, Math.max(Math.max((maxX - minX) / 2, (maxY - minY) / 2), (maxZ - minZ) / 2));

          // Keeps 40% of the previous radius and takes 60% of the measured one, so radii change
          // gradually; 100 and 60 give 76.
          data.setRadius(data.getRadius() * 0.4 + measuredRadius * 0.6);
          entry = entry.next();
          if (!flag)
          {
            continue;
          }
          else
          {
            break;
          }
        }
        else
        {
          break;
        }
      }
    }
  }
}
