package app.layout.force;

/**
 * An organic layout.
 */
public class OrganicLayout extends BaseLayout
{
  /**
   * Whether to group the layout into clusters.
   */
  private final boolean clustering;

  /**
   * The settings.
   */
  private final LayoutSettings settings;

  /**
   * The cluster settings.
   */
  private final ClusterData clusterData;

  /**
   * Sets whether the layout should cluster the composition.
   *
   * @param clustering whether to group the layout.
   */
  public OrganicLayout(boolean clustering)
  {
    // Both data objects are created once here, and configure hands their options to the
    // configuration.
    this.clustering = clustering;

    clusterData = new ClusterData();
    settings = new LayoutSettings();
  }

  /**
   * Initializes the layout with the settings.
   *
   * @param config the configuration of the layout.
   */
  public void configure(LayoutConfiguration config)
  {
    super.configure(config);

    config.addOption(settings.getStrength());
    config.addOption(settings.getDistance());
    config.addToggle(settings.getMode());
    // Range, length and power are each offered from 0 to 200.
    config.addRange(new RangeOption(settings.getRange(), RangeOption.TYPE, 0, 200));
    config.addRange(new RangeOption(settings.getLength(), RangeOption.TYPE, 0, 200));
    config.addRange(new RangeOption(settings.getPower(), RangeOption.TYPE, 0, 200));

    // Cluster options are registered only for a layout built with clustering; setVisible(false) is
    // called on the configuration before they are added.
    if (clustering)
    {
      config.setVisible(false);
      config.addOption(clusterData.getGrouping());
      config.addSwitch(clusterData.getShrink());
      config.addSlider(clusterData.getAggregation());
      config.addRange(new RangeOption(clusterData.getMinSize(), RangeOption.TYPE, 0, 200));
      config.addRange(new RangeOption(clusterData.getMaxSize(), RangeOption.TYPE, 0, 200));
    }
  }

  /**
   * Returns the spring model.
   *
   * @return the spring model.
   * @see BaseLayout#springHolder
   */
  ForceModel createSpringModel()
  {
    // A new model is returned on each call; the accessors below reach the model through
    // springHolder, not through this method.
    return new OverlapRepulsionForce(this);
  }

  /**
   * Returns the move model.
   *
   * @return the move model.
   * @see BaseLayout#moveHolder
   */
  ForceModel createMoveModel()
  {
    return new MoveModel();
  }

  /**
   * Sets the number of iterations for this algorithm.
   *
   * @param iterations initializes the number of iterations for this algorithm run.
   */
  public void setIterations(int iterations)
  {
    ((MoveModel) moveHolder.get()).setIterations(iterations);
  }

  /**
   * Sets the force mode of the spring model.
   *
   * @param forceMode the force mode of the spring model.
   */
  public void setSpacing(int forceMode)
  {
    ((OverlapRepulsionForce) springHolder.get()).setForceMode(forceMode);
  }

  /**
   * Gets the number of iterations for this algorithm.
   *
   * @return the number of iterations of the algorithm.
   */
  public int getIterations()
  {
    // The cast assumes moveHolder holds a MoveModel, as createMoveModel supplies; any other model
    // makes it throw ClassCastException, and setIterations relies on the same.
    return ((MoveModel) moveHolder.get()).getIterations();
  }

  /**
   * Gets the force mode of the spring model.
   *
   * @return the force mode of the spring model.
   */
  public int getSpacing()
  {
    // The cast assumes springHolder holds an OverlapRepulsionForce, as createSpringModel supplies;
    // setSpacing relies on the same.
    return ((OverlapRepulsionForce) springHolder.get()).getForceMode();
  }

  /**
   * Tests whether the given node is fixed.
   *
   * @param node the vertex to test whether it is fixed.
   * @return whether the node is fixed.
   */
  private static boolean isFixed(ForceNode node)
  {
    // Only a pin value of exactly 1 counts as fixed; every other value means free.
    return node.getPin() == 1;
  }

  /**
   * Tests whether the given node is either a group node or a leaf node.
   *
   * @param node the node to test.
   * @return whether the node is either a group or leaf node.
   */
  private static boolean isGroupNode(ForceNode node)
  {
    // True for group and for leaf nodes alike, so callers cannot tell the two apart from this
    // result.
    return node.isGroup() || node.isLeaf();
  }

  /**
   * Tests whether the first node is an ancestor of the second one.
   *
   * @param node     the potential ancestor node.
   * @param descendant the node of which to check if the potential ancestor is an ancestor.
   * @return whether the first node is an ancestor of the second node.
   */
  private static boolean isAncestorOf(ForceNode node, ForceNode descendant)
  {
    // The first argument is the candidate ancestor; the second is the node whose parent chain is
    // walked.
    boolean flag = ControlFlags.flag;

    if (!descendant.isParented())
    {
      return false;
    }
    // The walk starts at the second node's parent, so a node is never reported as its own
    // ancestor.
    ForceNode current = descendant.getParent();

    while (current != null && current != node)
    {
      if (flag)
      {
        break;
      }
      current = current.getParent();
    }
    // The loop stops either on the first node, which means found, or on null past the top of the
    // chain, which means not found.
    return current != null;
  }

  /**
   * Tests whether the given node is fixed.
   *
   * @param node the vertex to test whether it is fixed.
   * @return whether the node is fixed.
   */
  static boolean isFixedNode(ForceNode node)
  {
    // Package-level access to the private check, used by wrappers such as ExtremeNodeWrapper.
    return isFixed(node);
  }

  /**
   * Tests whether the given node is either a group node or a leaf node.
   *
   * @param node the node to test.
   * @return whether the node is either a group or leaf node.
   */
  static boolean isGroupOrLeaf(ForceNode node)
  {
    return isGroupNode(node);
  }

  /**
   * Tests whether the first node is an ancestor of the second one.
   *
   * @param node     the potential ancestor node.
   * @param descendant the node of which to check if the potential ancestor is an ancestor.
   * @return whether the first node is an ancestor of the second node.
   */
  static boolean hasAncestor(ForceNode node, ForceNode descendant)
  {
    return isAncestorOf(node, descendant);
  }

  /**
   * Gets the settings of the layout algorithm.
   *
   * @param layout the layout algorithm whose settings to get.
   * @return the settings of the layout algorithm.
   */
  static LayoutSettings getSettings(OrganicLayout layout)
  {
    // Returns this layout's own settings object, so changes the caller makes to it affect this
    // layout.
    return layout.settings;
  }

  /**
   * Returns the cluster data when this layout clusters, so that the run takes the grouping steps.
   */
  @Override
  ClusterData clusterData()
  {
    return clustering ? clusterData : null;
  }
}
