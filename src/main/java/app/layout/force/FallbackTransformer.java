/*
 * Maps an object through the owner's mapping, giving back the object itself whenever the mapping
 * returns null.
 */
package app.layout.force;

import app.util.ProviderAdapter;

class FallbackTransformer extends ProviderAdapter {
  FallbackTransformer(TransformerOwner transformerOwner) {
    this.transformerOwner = transformerOwner;
  }

  public Object get(final Object o) {
    final Object rtn = TransformerOwner.getMapping(transformerOwner).get(o);
    return (rtn == null) ? o : rtn;
  }

  private final TransformerOwner transformerOwner;
}
