// Part of the stand-in for the live stream player (com.ss.videoarch.liveplayer): the test that
// decides whether a stream is taken out of a stream list.
package com.ss.videoarch.liveplayer.utils;

public final class LiveUtils {

    private LiveUtils() {
    }

    public interface RemoveTestFunc {
        boolean test(Object item);
    }
}
