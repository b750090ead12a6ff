/*
 * Defines string names for operations: entering and leaving the dance pool, moving position,
 * changing face, and the enlarge, sky and close-up operations.
 */
package app.selderia.ops;

import nullness.NonNull2;

public final class SeldeRiaOps {
    /**
     * The value of each constant is the same text as its own field name.
     */
    @NonNull2

    public static final String LEAVE_DANCE_POOL = "LEAVE_DANCE_POOL";
    @NonNull2

    public static final String ENTER_DANCE_POOL = "ENTER_DANCE_POOL";
    @NonNull2

    public static final String MOVE_POS = "MOVE_POS";
    @NonNull2

    public static final String CHANGE_FACE = "CHANGE_FACE";
    @NonNull2

    public static final String OP_ENLARGE = "OP_ENLARGE";
    @NonNull2

    public static final String OP_SKY = "OP_SKY";
    @NonNull2

    public static final String OP_CLOSE_UP = "OP_CLOSE_UP";
}
