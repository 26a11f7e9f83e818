package app.layout.force;

import app.graph.Graph;
import app.graph.Vertex;
import app.layout.grouping.Grouping;
import java.awt.geom.Rectangle2D;
import java.util.function.Supplier;

/**
 * A force-directed layout: it moves the nodes with the spring model, the forces of its force
 * context and the move model until the {@link ConvergenceCriteria} apply, then fits the graph into
 * its area.
 */
public abstract class BaseLayout implements LayoutConfigurator
{
  /**
   * The distance at which the pull of an edge and the push of two unit charges balance.
   */
  static final double DISTANCE = 100;

  /**
   * Holds the spring model, created once by {@link #createSpringModel()}.
   */
  final Holder springHolder = new Holder(this::createSpringModel);

  /**
   * Holds the move model, created once by {@link #createMoveModel()}.
   */
  final Holder moveHolder = new Holder(this::createMoveModel);

  private final LayoutContext forces = new LayoutContext();

  private LayoutConfiguration config;

  abstract ForceModel createSpringModel();

  abstract ForceModel createMoveModel();

  abstract int getIterations();

  /**
   * Returns the cluster data of a clustering layout, else null.
   */
  ClusterData clusterData()
  {
    return null;
  }

  /**
   * Takes the configuration that the next runs use.
   */
  public void configure(LayoutConfiguration config)
  {
    this.config = config;
  }

  /**
   * Lays the graph out and writes the node positions back into its vertices' boxes. Nodes with pin
   * value 1 stay where they are; in a clustering layout each free group node follows the centre of
   * its members. The area is a square centred on the nodes' first positions whose side grows with
   * the square root of the node count. The step context gets the nodes' mean width and height,
   * from which the group charges are measured.
   *
   * @param layout the force data of the graph, built from its context.
   */
  public void doLayout(LayoutGraph layout)
  {
    LayoutConfiguration cfg = config != null ? config : new LayoutConfiguration();
    Rectangle2D.Double bounds = area(layout.getContext());
    double width = 0;
    double height = 0;
    for (Vertex v : layout.getContext().nodeArray())
    {
      width += layout.getNodeData(v).getWidth();
      height += layout.getNodeData(v).getHeight();
    }
    int count = Math.max(1, layout.getContext().nodeCount());
    StepContext step = new StepContext(layout, cfg, width / count, height / count, getIterations());
    IterativeLayout algorithm = new IterativeLayout();
    algorithm.stepModel = (MoveModel) moveHolder.get();
    algorithm.velocityModel = moveHolder.get();
    algorithm.forces.add(springHolder.get());
    algorithm.forces.add(forces.getPrimaryForce());
    algorithm.forces.add(forces.getSecondaryForce());
    ConvergenceCriteria criteria = new ConvergenceCriteria();
    criteria.setMaxIterations(getIterations());

    forces.getPreStepListener().clearResult(step, step);
    forces.layoutData = new Graph(layout.getContext().getGraph().nodes());
    cfg.setState(step);
    try
    {
      ClusterData cluster = clusterData();
      GroupSizeAdjuster adjuster = null;
      if (cluster != null)
      {
        new GroupRadiusCalculator(cluster).apply(step, layout);
        LayoutContext.setGrouping(forces, ClusterData.getGrouping(cluster));
        algorithm.forces.add(new ExponentSpringForce());
        adjuster = new GroupSizeAdjuster(cluster);
      }
      while (!criteria.isApplicable(step))
      {
        algorithm.applyLayout(step);
        if (adjuster != null)
        {
          centreGroups(cluster, layout);
          adjuster.apply(step, layout);
        }
        step.endIteration();
      }
      new BoundsFitter(bounds).apply(step, layout);
      layout.writeBack();
    }
    finally
    {
      forces.getPostStepListener().clearResult(step, step);
      forces.layoutData = null;
      cfg.setState(null);
    }
  }

  /**
   * Moves each free group node to the mean position of its members, the centre from which
   * {@link GroupSizeAdjuster} measures the group; inner groups come before the groups that hold
   * them.
   */
  private static void centreGroups(ClusterData cluster, LayoutGraph layout)
  {
    Grouping grouping = ClusterData.getGrouping(cluster);
    if (grouping == null)
    {
      return;
    }
    for (Vertex group : ClusterData.getGraph(cluster))
    {
      Graph members = grouping.getMembers(group);
      NodeData node = layout.getNodeData(group);
      if (!grouping.isGrouped(group) || node.isPinned())
      {
        continue;
      }
      double x = 0;
      double y = 0;
      for (Vertex member : members)
      {
        x += layout.getNodeData(member).getX();
        y += layout.getNodeData(member).getY();
      }
      node.setX(x / members.size());
      node.setY(y / members.size());
    }
  }

  private static Rectangle2D.Double area(app.layout.LayoutContext context)
  {
    Rectangle2D.Double box = context.getGraph().boxBounds(java.util.Arrays.asList(context.nodeArray()));
    double side = 2 * DISTANCE * (1 + Math.sqrt(context.nodeCount()));
    double cx = box == null ? 0 : box.getCenterX();
    double cy = box == null ? 0 : box.getCenterY();
    return new Rectangle2D.Double(cx - side / 2, cy - side / 2, side, side);
  }

  /**
   * Creates a model on first use and keeps it.
   */
  static final class Holder
  {
    private final Supplier<ForceModel> factory;
    private ForceModel model;

    Holder(Supplier<ForceModel> factory)
    {
      this.factory = factory;
    }

    ForceModel get()
    {
      if (model == null)
      {
        model = factory.get();
      }
      return model;
    }
  }
}
