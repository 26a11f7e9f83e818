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
    Grouping group = ClusterData.getGrouping(owner);

    // No grouping means GroupRadiusCalculator found the graph ungroupable, so there is nothing to
    // adjust.
    if (group != null)
    {
      ListEntry entry = ClusterData.getGraph(owner).entries();

      while (entry != null)
      {
        Vertex node = (Vertex) entry.getValue();

        // Only group nodes that are not pinned are resized.
        if (!group.isGrouped(node) || layout.getNode(node).isPinned())
        {
          if (flag)
          {
            break;
          }
          entry = entry.next();
          continue;
        }
        Graph members = group.getMembers(node);
        // width, height and depth hold the smallest x, y and z of the member spheres, not sizes.
        double width = Double.MAX_VALUE;
        double height = Double.MAX_VALUE;
        double depth = Double.MAX_VALUE;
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
          double w = memberData.getRadius();

          width = Math.min(width, x - w);
          maxX = Math.max(maxX, x + w);
          height = Math.min(height, y - w);
          maxY = Math.max(maxY, y + w);
          depth = Math.min(depth, z - w);
          maxZ = Math.max(maxZ, z + w);

          if (flag)
          {
            break;
          }
        }

        if (!flag)
        {
          NodeData data = layout.getNodeData(node);
          // Half the largest extent, never below 50; an empty group gets 50.
          double nodeWidth = Math.max(50, Math.max(Math.max((maxX - width) / 2, (maxY - height) / 2), (maxZ - depth) / 2));

          // Blends old and measured radius 40 to 60; e.g. old 100 and measured 200 give 160.
          data.setRadius(data.getRadius() * 0.4 + nodeWidth * 0.6);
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
