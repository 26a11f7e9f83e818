package app.geom;

import java.util.ArrayList;
import java.util.List;

/**
 * A line over a span, from value {@code a} at {@code from} to value {@code b} at {@code to}, that
 * collects the lines bounding it from the min and the max side: the channel beside a node side
 * keeps the lines routed through it.
 */
public class Channel
{
  private final double from;
  private final double to;
  private final double a;
  private final double b;
  private final List<Channel> minLines = new ArrayList<>();
  private final List<Channel> maxLines = new ArrayList<>();

  public Channel(double from, double to, double a, double b)
  {
    this.from = from;
    this.to = to;
    this.a = a;
    this.b = b;
  }

  public void addMinLine(Channel line)
  {
    minLines.add(line);
  }

  public void addMaxLine(Channel line)
  {
    maxLines.add(line);
  }

  public void addMinSegment(double from, double to, double value)
  {
    minLines.add(new Channel(from, to, value, value));
  }

  public void addMaxSegment(double from, double to, double value)
  {
    maxLines.add(new Channel(from, to, value, value));
  }

  /**
   * Returns the smallest value of this line and of its min lines.
   */
  public double min()
  {
    double m = Math.min(a, b);
    for (Channel c : minLines)
    {
      m = Math.min(m, c.min());
    }
    return m;
  }

  /**
   * Returns the largest value of this line and of its max lines.
   */
  public double max()
  {
    double m = Math.max(a, b);
    for (Channel c : maxLines)
    {
      m = Math.max(m, c.max());
    }
    return m;
  }
}
