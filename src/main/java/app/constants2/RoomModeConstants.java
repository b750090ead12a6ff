/*
 * Names six upper-case room mode strings and a shared INSTANCE. SOLO, SING and CP_PK repeat values
 * also defined in AppConstants, so String.equals treats the matching constants in both classes as
 * interchangeable.
 */
package app.constants2;

import f41.l_2;

public final class RoomModeConstants {
    @l_2
    public static final String MALEGOD_MODE = "MALEGOD";
    @l_2
    public static final String GODDESS_MODE = "GODDESS";
    @l_2
    public static final String SOLO_MODE = "SOLO";
    @l_2
    public static final String CP_PK_MODE = "CP_PK";
    @l_2
    public static final String SING_MODE = "SING";
    @l_2
    public static final String CHAT_MODE = "CHAT";
    @l_2
    public static final RoomModeConstants INSTANCE = new RoomModeConstants(0);

    public RoomModeConstants() {}

    public RoomModeConstants(int i) {}
}
