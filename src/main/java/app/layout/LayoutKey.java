package app.layout;

/**
 * Keys of the constraint maps a {@link LayoutContext} holds, one for each axis.
 */
public enum LayoutKey
{
  HORIZONTAL,
  VERTICAL
}
