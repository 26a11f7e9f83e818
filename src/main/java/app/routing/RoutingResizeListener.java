package app.routing;

/**
 * The resize listener a routing run registers on its graph under {@link RouterOptions#RESIZE}.
 */
final class RoutingResizeListener
{
    private final EdgeRouter router;
    private final RouteContext context;

    RoutingResizeListener(EdgeRouter router, RouteContext context)
    {
        this.router = router;
        this.context = context;
    }
}
