package app.routing;

/**
 * Debug switch of the routing loops; it stays false.
 */
final class DebugFlags
{
    static boolean ACTIVE = false;

    private DebugFlags()
    {
    }
}
