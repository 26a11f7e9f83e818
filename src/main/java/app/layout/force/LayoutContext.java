/*
 * Holds the shared state of a layout run: a grouping, a graph, two forces and a pre-step and
 * post-step listener. The primary force and both listeners receive this context at construction.
 * The static accessors let package code read and replace the grouping.
 */
package app.layout.force;

import app.graph.Graph;
import app.layout.grouping.Grouping;

final class LayoutContext {

  /**
   * Creates a new instance of LayoutContext.
   */
  public LayoutContext() {
    preStepListener = new PreStepListener(this);
    postStepListener = new PostStepListener(this);

    primaryForce = new PrimaryForce(this);
    secondaryForce = new SecondaryForce();
  }

  public LayoutListener getPreStepListener() {
    return preStepListener;
  }

  public LayoutListener getPostStepListener() {
    return postStepListener;
  }

  public Force getSecondaryForce() {
    return secondaryForce;
  }

  public Force getPrimaryForce() {
    return primaryForce;
  }

  Grouping grouping;
  Graph layoutData;

  /**
   * Each call builds a new StepListener on this context, while the pre-step and post-step
   * listeners are built once in the constructor.
   */
  public LayoutListener createListener() {
    return new StepListener(this);
  }

  Force primaryForce;
  Force secondaryForce;
  LayoutListener preStepListener;
  LayoutListener postStepListener;

  static Grouping getGrouping(LayoutContext context) {
    return context.grouping;
  }

  static void setGrouping(LayoutContext context, Grouping grouping) {
    context.grouping = grouping;
  }
}
