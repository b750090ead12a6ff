// Stand-in for libpag's PAGLayer (org.libpag; its native renderer doesn't load under Robolectric): a
// layer's duration in microseconds and its frame rate.
package org.libpag;

public class PAGLayer {

    long duration;
    float frameRate;

    public long duration() {
        return duration;
    }

    public float frameRate() {
        return frameRate;
    }
}
