package app.layout;

import app.geom.Point;
import app.geom.PortPoint;
import java.util.ArrayList;

/**
 * The bend points of an edge, in order from source to target.
 */
public class PointList extends ArrayList<PortPoint>
{
  public void set(int index, double x, double y)
  {
    set(index, new Point(x, y));
  }
}
