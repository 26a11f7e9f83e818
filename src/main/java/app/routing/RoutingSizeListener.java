package app.routing;

/**
 * The size listener a routing run registers on its graph under {@link RouterOptions#SIZE}.
 */
final class RoutingSizeListener
{
    private final EdgeRouter router;
    private final RouteContext context;

    RoutingSizeListener(EdgeRouter router, RouteContext context)
    {
        this.router = router;
        this.context = context;
    }
}
