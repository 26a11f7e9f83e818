package app.graph;

/**
 * Receives the events of a graph.
 */
public interface GraphListener
{
  void onGraphEvent(GraphEvent event);
}
