package a.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A graph of the viewer's hierarchy: a list of elements, among them the graphs nested in it.
 */
public class Graph extends Element
{
  private final List<Element> elements = new ArrayList<>();

  public void add(Element element)
  {
    elements.add(element);
  }

  /**
   * Returns a read-only view of the elements in the order they were added.
   */
  public List<Element> elements()
  {
    return Collections.unmodifiableList(elements);
  }
}
