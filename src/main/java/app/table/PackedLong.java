// Stand-in: the original class is missing. This one only combines its numbers in a fixed,
// deterministic way; it reproduces no hidden value, and the keys it feeds open nothing.
package app.table;

/**
 * A pair of numbers that {@link #mix(long)} folds with a salt into one long.
 */
public final class PackedLong {
    private final long high;
    private final long low;

    private PackedLong(long high, long low) {
        this.high = high;
        this.low = low;
    }

    public static PackedLong intern(long high, long low, Object owner) {
        return new PackedLong(high, low);
    }

    public static PackedLong of(long high, long low, Object owner) {
        return intern(high, low, owner);
    }

    public long mix(long salt) {
        return high ^ Long.rotateLeft(low, 17) ^ salt * 0x9E3779B97F4A7C15L;
    }

    public long unpack(long salt) {
        return mix(salt);
    }
}
