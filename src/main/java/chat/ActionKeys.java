/*
 * Holds string keys and action names used together, plus int flags for one and zero; every member
 * is a static constant.
 */
package chat;

import f41.l_2;

public final class ActionKeys {
    /**
     * VALUE_ONE and VALUE_ZERO are plain ints, unlike the annotated String constants below.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_ZERO = 0;
    @l_2
    public static final String ACTION_COPY = "copy";
    @l_2
    public static final String ACTION_EMOJI = "emoji";
    @l_2
    public static final String ACTION_DELETE = "delete";
    @l_2
    public static final String ACTION_REVOKE = "revoke";
    @l_2
    public static final String ACTION_FEEDBACK = "feedback";
    @l_2
    public static final String JUMP_TYPE_KEY = "jump_type";
    @l_2
    public static final String ACTION_BUTTON = "button";
    @l_2
    public static final String STATUS_KEY = "status";
}
