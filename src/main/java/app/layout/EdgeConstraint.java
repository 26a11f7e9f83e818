package app.layout;

import app.geom.Rect;

/**
 * A constraint that pulls an element towards an anchor region, with a weight and a strength.
 */
public class EdgeConstraint
{
  private final Rect anchor;
  private final double weight;
  private final double strength;

  public EdgeConstraint(Rect anchor, double weight, double strength)
  {
    this.anchor = anchor;
    this.weight = weight;
    this.strength = strength;
  }

  public Rect anchor()
  {
    return anchor;
  }

  public double getWeight()
  {
    return weight;
  }

  public double getStrength()
  {
    return strength;
  }
}
