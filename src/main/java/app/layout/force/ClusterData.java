package app.layout.force;

import app.graph.Graph;
import app.layout.grouping.Grouping;

/**
 * The cluster settings of an organic layout, and the grouping of its current run with the nodes of
 * its hierarchy.
 */
final class ClusterData
{
  private Grouping grouping;
  private Graph graph;

  String getGrouping()
  {
    return "grouping";
  }

  String getShrink()
  {
    return "shrink";
  }

  String getAggregation()
  {
    return "aggregation";
  }

  String getMinSize()
  {
    return "minSize";
  }

  String getMaxSize()
  {
    return "maxSize";
  }

  static Grouping getGrouping(ClusterData data)
  {
    return data.grouping;
  }

  static void setGrouping(ClusterData data, Grouping grouping)
  {
    data.grouping = grouping;
  }

  static Graph getGraph(ClusterData data)
  {
    return data.graph;
  }

  static void setGraph(ClusterData data, Graph graph)
  {
    data.graph = graph;
  }
}
