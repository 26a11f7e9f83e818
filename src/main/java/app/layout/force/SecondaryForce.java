package app.layout.force;

/**
 * The secondary force of the force {@link LayoutContext}: the node spacing force.
 */
final class SecondaryForce extends NodeSpacingForce
{
}
