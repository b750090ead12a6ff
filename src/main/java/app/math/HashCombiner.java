/*
 * Returns (list hash + i) * j in int arithmetic; overflow wraps silently.
 */
package app.math;

import java.util.List;

public final class HashCombiner {
    public static int combineHash(List library, int i, int j) {
        return (library.hashCode() + i) * j;
    }
}
