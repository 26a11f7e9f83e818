package a.graph;

/**
 * An element of a graph shown by the viewer.
 */
public class Element
{
}
