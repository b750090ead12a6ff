/*
 * Shared timing constants: a 1.6 scale factor, two retries, and string keys for current and total
 * time.
 */
package app.timing;

public final class TimingConstants {
    public static final float scaleFactor = 1.6f;
    public static final int retryCount = 2;
    @annotations.NonNull2
    public static final String CURRENT_TIME_KEY = "current_time";
    @annotations.NonNull2
    public static final String TOTAL_TIME_KEY = "total_time";

}
