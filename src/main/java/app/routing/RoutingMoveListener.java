package app.routing;

/**
 * The move listener a routing run registers on its graph under {@link RouterOptions#MOVE}.
 */
final class RoutingMoveListener
{
    private final EdgeRouter router;
    private final RouteContext context;

    RoutingMoveListener(EdgeRouter router, RouteContext context)
    {
        this.router = router;
        this.context = context;
    }
}
