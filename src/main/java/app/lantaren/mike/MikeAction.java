/*
 * Defines the string action codes UP, DOWN, SKIP, OPEN, CLOSE, MUTE and CANCEL_MUTE as constants,
 * plus a shared INSTANCE.
 */
package app.lantaren.mike;

import annotations.NonNull2;

public final class MikeAction {
    @NonNull2
    public static final MikeAction INSTANCE = new MikeAction();
    @NonNull2
    public static final String ACTION_UP = "UP";
    @NonNull2
    public static final String ACTION_DOWN = "DOWN";
    @NonNull2
    public static final String ACTION_SKIP = "SKIP";
    @NonNull2
    public static final String ACTION_OPEN = "OPEN";
    @NonNull2
    public static final String ACTION_CLOSE = "CLOSE";
    @NonNull2
    public static final String ACTION_MUTE = "MUTE";
    @NonNull2
    public static final String ACTION_CANCEL_MUTE = "CANCEL_MUTE";

    /**
     * Public constructor, so INSTANCE is not the only object that can exist.
     */
    public MikeAction() {
    }
}
