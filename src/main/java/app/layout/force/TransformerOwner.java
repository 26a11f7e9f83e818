package app.layout.force;

import app.graph.ConstraintMap;
import app.graph.Mapping;

/**
 * Holds a mapping and the transformer that maps a key through it, or to itself when unmapped.
 */
class TransformerOwner
{
  private final Mapping mapping;
  private final ConstraintMap transformer;

  TransformerOwner(Mapping mapping)
  {
    this.mapping = mapping;
    transformer = new FallbackTransformer(this);
  }

  ConstraintMap getTransformer()
  {
    return transformer;
  }

  static Mapping getMapping(TransformerOwner owner)
  {
    return owner.mapping;
  }
}
