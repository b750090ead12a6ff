/*
 * Integer codes for three playback states: idle 0, active 1, done 2.
 */
package app.constant2;

/**
 * Playback state constants
 */
public final class PlaybackState {
    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_DONE = 2;
}
