/*
 * Mutable live-playback settings whose defaults are set in the constructor.
 */
package player.model;

public class LiveConfig {
    public boolean autoPlay;
    public int bufferSize;
    public boolean looping;
    public boolean mirror;
    public boolean muted;
    public LatencyMode mode;
    public boolean recording;
    public int retryCount;
    public PlayRequest source;
    public int startOffset;

    public LiveConfig() {
        this.mode = LatencyMode.FAST;
        // 150 × 1024 × 1024 = 157,286,400.
        this.bufferSize = 150 * 1024 * 1024;
        this.muted = false;
        this.looping = false;
        this.retryCount = 10;
        this.startOffset = 0;
        this.autoPlay = true;
        this.recording = false;
        this.mirror = false;
    }

    /**
     * Same as calling the constructor; source stays null until assigned.
     */
    public static LiveConfig create() {
        return new LiveConfig();
    }
}
