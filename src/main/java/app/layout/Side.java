package app.layout;

/**
 * The side of a node a route leaves or enters by.
 */
public enum Side
{
  LEFT,
  RIGHT,
  TOP,
  BOTTOM
}
