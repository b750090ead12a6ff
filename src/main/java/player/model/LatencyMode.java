/*
 * Latency modes, each carrying a fixed int code.
 */
package player.model;

public enum LatencyMode {
    FAST(0),
    LOW_LATENCY(1),
    FLUENCY(2),
    ANTI_JITTER(3),
    DELAY_PULL_UP(4);

    public final int code;

    LatencyMode(int code) {
        this.code = code;
    }

    /**
     * Returns a new array on each call, so callers may modify it freely.
     */
    public static LatencyMode[] allModes() {
        return new LatencyMode[]{FAST, LOW_LATENCY, FLUENCY, ANTI_JITTER, DELAY_PULL_UP};
    }

    /**
     * Searches values() in order; a code with no match, such as 7, yields LOW_LATENCY rather than
     * null.
     */
    public static LatencyMode fromCode(int code) {
        for (LatencyMode latencyMode : values()) {
            if (latencyMode.getCode() == code) {
                return latencyMode;
            }
        }
        return LOW_LATENCY;
    }

    public final int getCode() {
        return this.code;
    }
}
