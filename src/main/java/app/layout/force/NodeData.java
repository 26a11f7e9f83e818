package app.layout.force;

import app.graph.Vertex;

/**
 * The force data of a vertex: its centre, size, radius, mass, pin value, parent and the force that
 * has been summed up for it in the current step.
 */
public class NodeData implements NodeState
{
  private final Vertex vertex;
  private final DenseVector3 position = new DenseVector3();
  private final DenseVector3 force = new DenseVector3();
  private double width;
  private double height;
  private double radius;
  private double mass = 1;
  private int pin;
  private boolean group;
  private int layer;
  private ForceNode parent;
  private double displacement;

  /**
   * Creates the data of a vertex whose box has the given centre and size; the radius is half the
   * box's diagonal.
   */
  public NodeData(Vertex vertex, double x, double y, double width, double height)
  {
    this.vertex = vertex;
    this.width = width;
    this.height = height;
    this.radius = Math.sqrt(width * width + height * height) / 2;
    position.set(x, y, 0);
  }

  public Vertex getVertex()
  {
    return vertex;
  }

  public double getX()
  {
    return position.getX();
  }

  public double getY()
  {
    return position.getY();
  }

  public double getZ()
  {
    return position.getZ();
  }

  public void setX(double x)
  {
    position.set(x, getY(), getZ());
  }

  public void setY(double y)
  {
    position.set(getX(), y, getZ());
  }

  public void setZ(double z)
  {
    position.set(getX(), getY(), z);
  }

  public Vector3 getPosition()
  {
    return position;
  }

  public double getWidth()
  {
    return width;
  }

  public double getHeight()
  {
    return height;
  }

  public double getLeftExtent()
  {
    return width / 2;
  }

  public double getRightExtent()
  {
    return width / 2;
  }

  public double getRadius()
  {
    return radius;
  }

  public void setRadius(double radius)
  {
    this.radius = radius;
  }

  /**
   * Returns the mass, which is also the charge.
   */
  public double getMass()
  {
    return mass;
  }

  public void setMass(double mass)
  {
    this.mass = mass;
  }

  public void setCharge(double charge)
  {
    this.mass = charge;
  }

  public int getPin()
  {
    return pin;
  }

  public void setPin(int pin)
  {
    this.pin = pin;
  }

  public boolean isPinned()
  {
    return pin == 1;
  }

  public void setPinned(boolean pinned)
  {
    pin = pinned ? 1 : 0;
  }

  public boolean isGroup()
  {
    return group;
  }

  public void setGroup(boolean group)
  {
    this.group = group;
  }

  /**
   * A leaf is a node that has a parent group and is no group itself.
   */
  public boolean isLeaf()
  {
    return !group && parent != null;
  }

  public ForceNode getParent()
  {
    return parent;
  }

  public void setParent(ForceNode parent)
  {
    this.parent = parent;
  }

  public int getLayer()
  {
    return layer;
  }

  public void setLayer(int layer)
  {
    this.layer = layer;
  }

  public double getDisplacement()
  {
    return displacement;
  }

  public void setDisplacement(double displacement)
  {
    this.displacement = displacement;
  }

  public Vector3 getForce()
  {
    return force;
  }

  public void resetForce()
  {
    force.clear();
  }

  public void addForce(Vector3 f)
  {
    force.add(f.getX(), f.getY(), f.getZ());
  }
}
