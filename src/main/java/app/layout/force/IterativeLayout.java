package app.layout.force;

import app.graph.Vertex;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Moves the nodes of the graph in a single time step by applying the force models to them.
 */
class IterativeLayout extends LayoutAlgorithm
{
  /**
   * An array of the nodes of the graph.
   */
  private Vertex[] nodes;

  /**
   * The version of the graph for which the node array was prepared.
   */
  private int graphVersion;

  /**
   * Whether nodes shuffle.
   */
  private boolean shuffle;

  /**
   * The size of a batch in which to lay out nodes.
   */
  private int batchSize;

  /**
   * A damping factor to use during layout.
   */
  private double damping = 0.25;

  /**
   * An object that describes the movement.
   */
  private MutableVector3 movement = new DenseVector3();

  /**
   * Simple constructor.
   */
  IterativeLayout()
  {
    // Shuffling is off by default.
    this(false);
  }

  /**
   * Whether nodes should shuffle.
   *
   * @param shuffle whether nodes will shuffle.
   */
  IterativeLayout(boolean shuffle)
  {
    this.shuffle = shuffle;
  }

  /**
   * Gets the damping factor.
   *
   * @return the damping factor.
   */
  public double getDamping()
  {
    return damping;
  }

  /**
   * Sets the damping factor.
   *
   * @param damping the damping factor.
   */
  public void setDamping(double damping)
  {
    this.damping = damping;
  }

  /**
   * Gets whether nodes are shuffled.
   *
   * @return whether the nodes will be shuffled.
   */
  public boolean isShuffle()
  {
    return shuffle;
  }

  /**
   * Sets whether nodes should be shuffled.
   *
   * @param shuffle whether nodes will be shuffled.
   */
  public void setShuffle(boolean shuffle)
  {
    this.shuffle = shuffle;
  }

  /**
   * Drops the prepared node array.
   */
  public void reset()
  {
    nodes = null;
    // -1 together with a null array makes the next applyLayout rebuild the node array.
    graphVersion = -1;
  }

  @Override
  public void applyLayout(StepContext context)
  {
    boolean flag = ControlFlags.flag;
    LayoutGraph graph = context.graph();

    // The array is rebuilt when missing or when the graph version changed; batchSize is recomputed
    // with it.
    if (nodes == null || graphVersion != graph.getVersion())
    {
      nodes = prepareNodes(graph);
    }

    // Sequential path: forces for all nodes are computed in the first pass before any node is
    // moved in the second.
    if (!context.config().isParallel())
    {
      for (int i = 0; i < nodes.length; i++)
      {
        NodeData node = graph.getNodeData(nodes[i]);

        // Pinned nodes (pin 1) get their force cleared and their displacement updated, but are
        // never moved.
        if (node.getPin() == 1)
        {
          node.resetForce();
          node.setDisplacement(stepModel.displacement(node, context));

          if (flag)
          {
            break;
          }
        }
        else
        {
          applyForces(node, context);

          if (flag)
          {
            break;
          }
        }
      }

      for (int i = 0; i < nodes.length; i++)
      {
        NodeData node = graph.getNodeData(nodes[i]);

        if (node.getPin() != 1)
        {
          moveNode(node, context);
          // Called with a one-element range after each move, so swaps may reorder positions later
          // in the array.
          shuffleRange(i, i, context);
        }

        if (flag)
        {
          break;
        }
      }
    }
    else
    {
      // Parallel path: nodes run in batches of batchSize, and each batch is run as MoveTasks,
      // moved and shuffled before the next batch starts.
      ArrayList<MoveTask> taskList = new ArrayList<>(nodes.length);

      for (int start = 0; start < nodes.length; start += batchSize)
      {
        taskList.clear();
        // End is inclusive and clamped; e.g. 10 nodes with batchSize 4 give 0..3, 4..7 and 8..9.
        int end = Math.min(start + batchSize - 1, nodes.length - 1);

        for (int i = start; i <= end; i++)
        {
          NodeData nodeData = graph.getNodeData(nodes[i]);

          if (nodeData.getPin() == 1)
          {
            nodeData.resetForce();
            nodeData.setDisplacement(stepModel.displacement(nodeData, context));

            if (flag)
            {
              break;
            }
            continue;
          }
          taskList.add(new MoveTask(this, nodeData, context));

          if (flag)
          {
            break;
          }
        }
        (taskList.size() < 10 ? context.singleExecutor() : context.batchExecutor()).runAll(taskList);

        // Moves start only after runAll returns for the batch; batches of fewer than 10 tasks use
        // the single executor.
        for (Iterator i = taskList.iterator(); i.hasNext(); )
        {
          MoveTask moveTask = (MoveTask) i.next();
          moveNode(moveTask.getNode(), context);

          if (flag)
          {
            break;
          }
        }
        shuffleRange(start, end, context);

        if (flag)
        {
          break;
        }
      }
    }
  }

  /**
   * Possibly swaps some nodes into position range {@code [from..to]} of the array with nodes at a position with an index greater than {@code to} .
   *
   * @param from the index to which to start the shuffle.
   * @param to   the index to which to end the shuffle.
   */
  private void shuffleRange(int from, int to, StepContext context)
  {
    boolean flag = ControlFlags.flag;
    LayoutState state = context.state();
    double minDistance = state.getMinDistance();

    if (shuffle)
    {
      // range is the batch length; a fast node at i swaps with the slot one batch ahead, wrapping
      // past the end of the array.
      int range = to - from + 1;
      int i = from;
      double current = 0;

      for (; i <= to; i++)
      {
        current = state.getNodeState(nodes[i]).getDisplacement();

        // Threshold example: damping 0.25 and minDistance 4 give 4 * 1.75 = 7.
        if (current > minDistance * (2 - damping))
        {
          if (flag)
          {
            break;
          }
          int swappedIdx = (i + range) % nodes.length;

          swap(i, swappedIdx);

          if (flag)
          {
            break;
          }
        }

        if (flag)
        {
          break;
        }
      }

      // With two or fewer nodes the random swaps are skipped; swap indices are drawn past to and
      // wrapped by the array length.
      if (nodes.length > 2)
      {
        for (i = from; i <= to; i++)
        {
          if (context.random().nextInRange(0, 2) == 1)
          {
            int indexI = (context.random().nextInRange(to + 1, to + batchSize) % nodes.length);
            int indexJ = (context.random().nextInRange(to + 1, to + batchSize) % nodes.length);

            swap(indexI, indexJ);
          }

          if (flag)
          {
            break;
          }
        }
      }
    }
    else
    {
      for (int i = from; i <= to; i++)
      {
        // Without shuffling, position i is swapped with an index drawn from nextInt(i + 1).
        int index = context.random().nextInt(i + 1);

        swap(i, index);

        if (flag)
        {
          break;
        }
      }
    }
  }

  @Override
  protected void applyForces(NodeData node, StepContext context)
  {
    boolean flag = ControlFlags.flag;
    // The force is reset once per node; each model's result then accumulates through addForce.
    node.resetForce();
    MutableVector3 fv = new DenseVector3();

    for (int i = 0; i < forces.size(); i++)
    {
      ForceModel model = forces.get(i);
      // fv is cleared before each model so one model's result does not carry into the next.
      fv.clear();
      beforeNode(node);
      node.addForce(model.computeForce(node, context, fv));
      afterForce(model);

      if (flag)
      {
        break;
      }
    }
  }

  /**
   * Updates the displacement of the node and applies the velocity model to it.
   *
   * @param node    the node to move.
   * @param context the context of the layout algorithm.
   */
  private void moveNode(NodeData node, StepContext context)
  {
    node.setDisplacement(stepModel.displacement(node, context));

    // movement is one vector per instance, reused and cleared before each node.
    movement.clear();
    velocityModel.computeForce(node, context, movement);
  }

  /**
   * Prepares a new array of the nodes of the current version of the graph.
   *
   * @param layout the graph for which to prepare a new array.
   * @return the nodes of the graph.
   */
  private Vertex[] prepareNodes(LayoutGraph layout)
  {
    graphVersion = layout.getVersion();
    // One third of the nodes plus one, so batchSize is at least 1 and the batch loop always
    // advances; 10 nodes give 4.
    batchSize = layout.getContext().nodeCount() / 3 + 1;

    return layout.getContext().nodeArray();
  }

  /**
   * Processes the node before the forces are applied to the node.
   *
   * @param node the node to process.
   */
  protected void beforeNode(NodeData node)
  {
  }

  /**
   * Processes the node after the forces have been applied to the node.
   *
   * @param model the model to process.
   */
  protected void afterForce(ForceModel model)
  {
  }

  /**
   * Swaps the nodes at position {@code i} and {@code j} within the array.
   *
   * @param index the index of the first one of the two elements to swap.
   * @param j     the index of the second one of the two elements to swap.
   */
  private void swap(int index, int j)
  {
    // Swapping an index with itself changes nothing.
    if (index != j)
    {
      Vertex tmp = nodes[j];

      nodes[j] = nodes[index];
      nodes[index] = tmp;
    }
  }
}
