/*
 * A mutable three-component vector. add, clear and scale each compute new components and write
 * them through set, the only method that assigns the fields.
 */
package app.layout.force;

/**
 * A vector held in three fields.
 */
public class DenseVector3 implements MutableVector3
{
  private double x;
  private double y;
  private double z;

  public DenseVector3()
  {
  }

  public DenseVector3(double x, double y, double z)
  {
    set(x, y, z);
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public double getZ()
  {
    return z;
  }

  public void set(double x, double y, double z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void add(double x, double y, double z)
  {
    set(this.x + x, this.y + y, this.z + z);
  }

  public void clear()
  {
    set(0, 0, 0);
  }

  public void normalize()
  {
    double length = Math.sqrt(x * x + y * y + z * z);
    // A zero length is skipped to avoid dividing by zero. For example, (3, 4, 0) has length 5 and
    // scales by 0.2 to (0.6, 0.8, 0).
    if (length > 0)
    {
      scale(1 / length);
    }
  }

  public void scale(double factor)
  {
    set(x * factor, y * factor, z * factor);
  }
}
