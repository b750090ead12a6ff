/*
 * Hashes a long, adds an offset and multiplies; int overflow wraps.
 */
package app.cache;

public final class HashUtil {
    public static int combineHash(long value, int offset, int multiplier) {
        return (Long.hashCode(value) + offset) * multiplier;
    }
}
