package app.layout.force;

import app.graph.Vertex;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The bounds of the vertices of a view, one store per view: a minimum and a maximum corner each.
 */
class GraphBounds
{
  private static final Map<Object, GraphBounds> STORES = new WeakHashMap<>();

  private final Map<Vertex, DenseVector3> min = new HashMap<>();
  private final Map<Vertex, DenseVector3> max = new HashMap<>();

  static synchronized GraphBounds of(Object view)
  {
    return STORES.computeIfAbsent(view, k -> new GraphBounds());
  }

  void setMin(Vertex v, double x, double y, double z)
  {
    min.put(v, new DenseVector3(x, y, z));
  }

  void setMax(Vertex v, double x, double y, double z)
  {
    max.put(v, new DenseVector3(x, y, z));
  }

  Vector3 getMin(Vertex v)
  {
    return min.get(v);
  }

  Vector3 getMax(Vertex v)
  {
    return max.get(v);
  }
}
