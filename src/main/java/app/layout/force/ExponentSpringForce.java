package app.layout.force;

/**
 * A generalized spring force that pulls a node towards its parent.
 */
final class ExponentSpringForce implements ForceModel
{
  /**
   * The current exponent of the force.
   */
  private int exponent = 1;

  /**
   * Gets the exponent.
   *
   * @return the current value of the exponent of the force.
   */
  public int getExponent()
  {
    return exponent;
  }

  /**
   * Sets the exponent.
   *
   * @param exponent a value to set to the exponent of the force.
   */
  public void setExponent(int exponent)
  {
    this.exponent = exponent;
  }

  @Override
  public Vector3 computeForce(ForceNode node, StepContext context, MutableVector3 force)
  {
    ForceNode parent = node.getParent();

    // There is no pull toward a missing or pinned parent.
    if (parent == null || parent.isPinned())
    {
      return force;
    }
    Vector3 p1 = node.getPosition();
    Vector3 p2 = parent.getPosition();
    double dx = p2.getX() - p1.getX();
    double dy = p2.getY() - p1.getY();
    double dz = p2.getZ() - p1.getZ();
    double l2 = dx * dx + dy * dy + dz * dz;
    double length = Math.sqrt(l2);
    // Half the parent's mass is the rest length; a node no more than 0.001 beyond it gets no
    // force.
    double stressLength = length - parent.getMass() * 0.5;

    if (stressLength < 0.001)
    {
      return force;
    }
    double restLength = parent.getMass() * 0.5;

    // Keeps the divisions below finite when the parent's mass is zero.
    if (restLength == 0)
    {
      restLength = 0.001;
    }
    double strain = 0;

    // Strain is divided by length, so the added force has magnitude (stress / rest) to the
    // exponent. Example with exponent 1: length 10, rest 4, stress 6 give strain 0.15 and a pull
    // of 1.5.
    switch (exponent)
    {
      case 2:
        strain = (stressLength * stressLength) / (restLength * restLength * length);
        break;
      case 1:
        strain = stressLength / (restLength * length);
        break;
      default:
        strain = Powers.compute(stressLength / restLength, exponent) / length;
        break;
    }

    // A parent whose radius exceeds its mass pulls harder, by sqrt(radius / mass); a zero mass
    // counts as twice the rest length above.
    if (parent.getRadius() > parent.getMass())
    {
      strain *= Math.sqrt(parent.getRadius() / (restLength * 2));
    }
    force.addVector(dx * strain, dy * strain, dz * strain);

    return force;
  }
}
