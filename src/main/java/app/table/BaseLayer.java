package app.table;

/**
 * Layer made for a view context.
 */
public class BaseLayer extends Layer {
    /**
     * @param install whether the layer becomes the context's layer at once
     */
    public BaseLayer(Context ctx, boolean install) {
        if (install) {
            ctx.setLayer(this);
        }
    }
}
