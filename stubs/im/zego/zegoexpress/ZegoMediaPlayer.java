// Stand-in for the ZEGO Express SDK's media player (the KTV accompaniment): no engine is created
// here, so no player plays; it keeps the duration of the resource it was given.
package im.zego.zegoexpress;

public class ZegoMediaPlayer {

    private long totalDuration;

    ZegoMediaPlayer() {
    }

    /** The loaded resource's length in ms; 0 while none is loaded. */
    public long getTotalDuration() {
        return totalDuration;
    }
}
