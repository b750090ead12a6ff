/*
 * Shared constants: a delay held as the text "2000", an event name, a 1000L timeout, mode values 0
 * and 1, and a maximum queue size of 96; INSTANCE is built through the int constructor, which
 * keeps nothing.
 */
package app.constants;

import annotations.NonNull2;

public final class AppConstants {
    @NonNull2
    public static final String DELAY_MS_TEXT = "2000";
    @NonNull2
    public static final String QUEUE_LEAVE_EVENT = "queue_assistants_leave";
    public static final long TIMEOUT_MS = 1000L;
    @NonNull2
    public static final AppConstants INSTANCE = new AppConstants(0);
    public static final int DEFAULT_MODE = 0;
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MAX_QUEUE_SIZE = 96;

    public AppConstants() {
    }

    public AppConstants(int i) {
    }
}
