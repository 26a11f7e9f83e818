package app.layout;

/**
 * A box of a given size that an edge carries beside one of its steps.
 */
public class Constraint
{
  private final double width;
  private final double height;
  private final PortProperties properties;

  public Constraint(double width, double height, PortProperties properties)
  {
    this.width = width;
    this.height = height;
    this.properties = properties;
  }

  public double getWidth()
  {
    return width;
  }

  public double getHeight()
  {
    return height;
  }

  public PortProperties getProperties()
  {
    return properties;
  }
}
