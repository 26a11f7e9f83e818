package app.layout.grouping;

import app.graph.Vertex;

import java.util.HashSet;

/** The group nodes of a graph. */
public class NodeSet extends HashSet<Vertex> {
}
