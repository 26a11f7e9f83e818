package app.table;

import a.i.*;

/**
 * A named set of realizer styles, as {@link ConfigurationRegistry} builds it.
 */
final class NodeConfig
{
  final String name;
  fO edgeStyle;
  bm arrowStyle;
  h4 lineStyle;
  hH fillStyle;
  cx textStyle;
  hz shapeStyle;
  fy selectionStyle;
  iT bendStyle;
  f8 portStyle;
  e8 groupStyle;
  cf imageStyle;
  a.i.a.S decorator;
  fE contentStyle;
  c5 updater;
  e6 highlightStyle;
  aA renderStyle;
  eT backgroundStyle;

  NodeConfig(String name)
  {
    this.name = name;
  }
}
