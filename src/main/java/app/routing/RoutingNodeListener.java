package app.routing;

/**
 * The node listener a routing run registers on its graph under {@link RouterOptions#NODE}.
 */
final class RoutingNodeListener
{
    private final EdgeRouter router;
    private final RouteContext context;

    RoutingNodeListener(EdgeRouter router, RouteContext context)
    {
        this.router = router;
        this.context = context;
    }
}
