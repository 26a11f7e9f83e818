package app.routing;

/**
 * The clip listener a routing run registers on its graph under {@link RouterOptions#CLIP}.
 */
final class RoutingClipListener
{
    private final EdgeRouter router;
    private final RouteContext context;

    RoutingClipListener(EdgeRouter router, RouteContext context)
    {
        this.router = router;
        this.context = context;
    }
}
