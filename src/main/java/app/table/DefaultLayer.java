package app.table;

/**
 * Default layer type derived from {@link app.table.BaseLayer}.
 *
 * @see BaseLayer
 */
public class DefaultLayer
extends BaseLayer {
    /**
     * Basic model constructor.
     * @param ctx the layer context
     *
     * @see Context
     */
    public DefaultLayer(Context ctx) {
        // Every DefaultLayer passes true as the second BaseLayer constructor argument.
        super(ctx, true);
    }
}
