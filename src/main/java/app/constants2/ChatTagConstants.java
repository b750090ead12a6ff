/*
 * Groups string tags for chat entries: six MALEGOD tags lettered A to F, one GODDESS tag, three
 * LAST_JOIN tags lettered A to C and a HOT_CHAT tag. Each tag's value is its own name, and
 * INSTANCE is built through the constructor that ignores its int.
 */
package app.constants2;

import f41.l_2;

public final class ChatTagConstants {
    @l_2
    public static final String MALEGOD_A_TAG = "MALEGOD_A";
    @l_2
    public static final String MALEGOD_B_TAG = "MALEGOD_B";
    @l_2
    public static final String MALEGOD_C_TAG = "MALEGOD_C";
    @l_2
    public static final String MALEGOD_D_TAG = "MALEGOD_D";
    @l_2
    public static final String MALEGOD_E_TAG = "MALEGOD_E";
    @l_2
    public static final String MALEGOD_F_TAG = "MALEGOD_F";
    @l_2
    public static final String GODDESS_A_TAG = "GODDESS_A";
    @l_2
    public static final String LAST_JOIN_A_TAG = "LAST_JOIN_A";
    @l_2
    public static final String LAST_JOIN_B_TAG = "LAST_JOIN_B";
    @l_2
    public static final String LAST_JOIN_C_TAG = "LAST_JOIN_C";
    @l_2
    public static final String HOT_CHAT_TAG = "HOT_CHAT";
    @l_2
    public static final ChatTagConstants INSTANCE = new ChatTagConstants(0);

    public ChatTagConstants() {}

    /**
     * Its int argument is ignored; it exists so INSTANCE can be created.
     */
    public ChatTagConstants(int i) {}
}
