package app.routing;

/**
 * The point listener a routing run registers on its graph under {@link RouterOptions#POINT}.
 */
final class RoutingPointListener
{
    private final EdgeRouter router;
    private final RouteContext context;

    RoutingPointListener(EdgeRouter router, RouteContext context)
    {
        this.router = router;
        this.context = context;
    }
}
