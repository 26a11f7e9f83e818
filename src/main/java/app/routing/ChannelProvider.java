package app.routing;

import app.geom.Channel;
import app.layout.Dimension2;

/**
 * Builds the four channels beside a vertex's box (0 north, 1 east, 2 south, 3 west), each
 * starting as the side's line, and counts the channels it has built.
 */
final class ChannelProvider
{
    private int count;

    int count()
    {
        return count;
    }

    Channel channel(int side, Dimension2 box)
    {
        count++;
        double left = box.getX();
        double top = box.getY();
        double right = left + box.width();
        double bottom = top + box.height();
        switch (side) {
            case 0: return new Channel(left, right, top, top);
            case 1: return new Channel(top, bottom, right, right);
            case 2: return new Channel(left, right, bottom, bottom);
            default: return new Channel(top, bottom, left, left);
        }
    }
}
