package app.table;

import a.i.*;

/**
 * A named set of port parts, as {@link NodePortConfigs} builds it.
 */
final class PortConfig
{
  final String name;
  dO renderer;
  kC style;
  gF layout;
  iN handler;
  jk validator;
  cT binding;
  jZ listener;

  PortConfig(String name)
  {
    this.name = name;
  }
}
