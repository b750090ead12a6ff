/*
 * Holds the string keys for audio tasks of seven, three and one minute.
 */
package app.call;

import app.annotation.NonNull2;

public final class AudioTaskType {

    /**
     * Shared instance; every key is static, so it holds no state.
     */
    @NonNull2
    public static final AudioTaskType INSTANCE = new AudioTaskType();

    @NonNull2
    public static final String sevenMinutesTask = "AUDIO_SEVEN_MINUTES_TASK";

    @NonNull2
    public static final String threeMinutesTask = "AUDIO_THREE_MINUTES_TASK";

    @NonNull2
    public static final String oneMinuteTask = "AUDIO_ONE_MINUTE_TASK";
}
