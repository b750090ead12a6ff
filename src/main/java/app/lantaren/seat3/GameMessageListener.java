/*
 * Defines a listener that takes each event as a non-null string key/value pair and can be reset,
 * with string names for event kinds and three integer modes. The nested Constants class repeats
 * every mode and name with the same values, and the interface's DEFAULT points at a shared
 * Constants instance.
 */
package app.lantaren.seat3;

import annotations.NonNull2;

import java.util.Map;

public interface GameMessageListener {

    /**
     * Mode values run 0 to 2 and match MODE_NONE, MODE_ONE and MODE_TWO in Constants.
     */
    int MODE_NONE = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    @NonNull2
    String TURTLE_GAME = "turtle_game";
    @NonNull2
    String TURTLE_INFO = "turtle_info";
    @NonNull2
    String EDIT_GAME = "edit_game";
    @NonNull2
    String APPLY_SEAT = "apply_seat";
    @NonNull2
    String SEND_MSG = "send_msg";
    @NonNull2
    String SWITCH_MSG = "switch_msg";
    @NonNull2
    String SEND_MVP_MSG = "send_mvp_msg";
    @NonNull2
    String LOCAL_MSG = "local_msg";
    @NonNull2
    String COUNT_DOWN = "count_down";

    @NonNull2
    Constants DEFAULT = Constants.DEFAULT;

    void onMessage(@NonNull2 Map.Entry<String, String> event);

    void reset();

    final class Constants {
        public static final int MODE_NONE = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;

        /**
         * The constructor argument is ignored, so this object holds no state; DEFAULT on the
         * interface refers to this same instance.
         */
        public static final Constants DEFAULT = new Constants(0);

        @NonNull2
        public static final String TURTLE_GAME = "turtle_game";
        @NonNull2
        public static final String TURTLE_INFO = "turtle_info";
        @NonNull2
        public static final String EDIT_GAME = "edit_game";
        @NonNull2
        public static final String APPLY_SEAT = "apply_seat";
        @NonNull2
        public static final String SEND_MSG = "send_msg";
        @NonNull2
        public static final String SWITCH_MSG = "switch_msg";
        @NonNull2
        public static final String SEND_MVP_MSG = "send_mvp_msg";
        @NonNull2
        public static final String LOCAL_MSG = "local_msg";
        @NonNull2
        public static final String COUNT_DOWN = "count_down";

        public Constants() {}

        public Constants(int marker) {}
    }
}
