package app.layout.force;

import app.graph.Edge;
import app.graph.Vertex;
import java.util.List;
import java.util.Random;

/**
 * The state of a layout run: its graph, configuration, mean node size, iteration count, timer and
 * random numbers, and the figures of its last step.
 */
public class StepContext implements IterationContext, LayoutState, LayoutResult
{
  private final LayoutGraph graph;
  private final LayoutConfiguration config;
  private final double width;
  private final double height;
  private final int iterations;
  private final Timer timer = new Timer();
  private final Shuffler random = new Shuffler();
  private final Runner single = new Runner(false);
  private final Runner batch = new Runner(true);
  private final DenseVector3 center = new DenseVector3();
  private int iteration;
  private double minDistance = Double.MAX_VALUE;
  private double maxDistance = Double.MAX_VALUE;
  private double totalDisplacement;
  private double stepSize;
  private double totalForce;
  private double energy;

  /**
   * Creates the state of a run over the graph whose nodes have the given mean width and height,
   * planned to take the given number of iterations (0 for no planned end).
   */
  StepContext(LayoutGraph graph, LayoutConfiguration config, double width, double height, int iterations)
  {
    this.graph = graph;
    this.config = config;
    this.width = width;
    this.height = height;
    this.iterations = iterations;
  }

  LayoutGraph graph()
  {
    return graph;
  }

  LayoutConfiguration config()
  {
    return config;
  }

  LayoutState state()
  {
    return this;
  }

  Shuffler random()
  {
    return random;
  }

  Runner singleExecutor()
  {
    return single;
  }

  Runner batchExecutor()
  {
    return batch;
  }

  double width()
  {
    return width;
  }

  double height()
  {
    return height;
  }

  /**
   * Ends an iteration: counts it and takes the figures of the nodes that are not pinned.
   */
  void endIteration()
  {
    iteration++;
    int moved = 0;
    minDistance = Double.MAX_VALUE;
    maxDistance = totalDisplacement = totalForce = energy = 0;
    double x = 0;
    double y = 0;
    double z = 0;
    Vertex[] nodes = graph.getContext().nodeArray();
    for (Vertex v : nodes)
    {
      NodeData node = graph.getNodeData(v);
      x += node.getX();
      y += node.getY();
      z += node.getZ();
      if (node.isPinned())
      {
        continue;
      }
      double d = node.getDisplacement();
      moved++;
      minDistance = Math.min(minDistance, d);
      maxDistance = Math.max(maxDistance, d);
      totalDisplacement += d;
      totalForce += ForceMath.length(node.getForce());
      energy += node.getMass() * d * d / 2;
    }
    if (moved == 0)
    {
      minDistance = 0;
    }
    stepSize = moved == 0 ? 0 : totalDisplacement / moved;
    center.set(x / nodes.length, y / nodes.length, z / nodes.length);
  }

  public LayoutState getState()
  {
    return this;
  }

  public int getIteration()
  {
    return iteration;
  }

  public Object getTimer()
  {
    return timer;
  }

  public NodeState getNodeState(Vertex node)
  {
    return graph.getNodeData(node);
  }

  public LayoutEdge getEdgeState(Edge edge)
  {
    return graph.getEdgeData(edge);
  }

  public int getIterationCount()
  {
    return iteration;
  }

  /**
   * Returns 1 at the start of the run, falling to 0 at its planned last iteration; without a
   * planned end it falls as 10 / (10 + iteration), so the run ends by its distance rule.
   */
  public double getTemperature()
  {
    return iterations == 0 ? 10.0 / (10 + iteration) : Math.max(0, 1 - iteration / (double) iterations);
  }

  /**
   * Returns the sum of the force lengths of the free nodes in the last step.
   */
  public double getTotalForce()
  {
    return totalForce;
  }

  /**
   * Returns the mean move of the free nodes in the last step.
   */
  public double getStepSize()
  {
    return stepSize;
  }

  /**
   * Returns the kinetic energy of the last step, half the mass times the squared move summed up.
   */
  public double getEnergy()
  {
    return energy;
  }

  public double getMaxDisplacement()
  {
    return maxDistance;
  }

  public double getTotalDisplacement()
  {
    return totalDisplacement;
  }

  /**
   * Returns the shortest move of a free node in the last step (before the first step, a huge
   * value).
   */
  public double getMinDistance()
  {
    return minDistance;
  }

  /**
   * Returns the longest move of a free node in the last step (before the first step, a huge
   * value).
   */
  public double getMaxDistance()
  {
    return maxDistance;
  }

  /**
   * Returns the mean node position after the last step.
   */
  public Vector3 getCenter()
  {
    return center;
  }

  public int getEdgeCount()
  {
    return graph.getContext().getGraph().getEdgeCount();
  }

  /**
   * Returns the graph being laid out, a {@link app.layout.GraphView} when the caller built one.
   */
  public app.layout.LayoutGraph getGraph()
  {
    return graph.getContext().getGraph();
  }

  /**
   * The random numbers of a run, from a fixed seed so that runs repeat.
   */
  static final class Shuffler extends Random
  {
    Shuffler()
    {
      super(1);
    }

    /**
     * Returns a number from {@code from} (inclusive) to {@code to} (exclusive), or {@code from}
     * when the range is empty.
     */
    int nextInRange(int from, int to)
    {
      return to > from ? from + nextInt(to - from) : from;
    }
  }

  /**
   * Runs move tasks, one after the other or in parallel.
   */
  static final class Runner
  {
    private final boolean parallel;

    Runner(boolean parallel)
    {
      this.parallel = parallel;
    }

    void runAll(List<MoveTask> tasks)
    {
      (parallel ? tasks.parallelStream() : tasks.stream()).forEach(MoveTask::run);
    }
  }
}
