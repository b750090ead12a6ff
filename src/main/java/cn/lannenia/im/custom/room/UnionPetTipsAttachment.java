/*
 * Tip message on ChatRoomBaseAttachment, type code 157 and key UNION_ROOM_PET_TIP, holding a
 * button text, a message and a schema string, each read through a getter, with an empty
 * description.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import nullness.NonNull2;
import nullness.Nullable2;

public final class UnionPetTipsAttachment extends ChatRoomBaseAttachment {
    /**
     * No initial values and no setters, so no code in this class assigns these three fields; every
     * getter may return null.
     */
    @Nullable2
    private String btn_text;
    @Nullable2
    private String message;
    @Nullable2
    private String schema;

    @Override
    public int getType() {
        return 157;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "UNION_ROOM_PET_TIP";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    @Nullable2
    public final String getBtn_text() {
        return this.btn_text;
    }

    @Nullable2
    public final String getMessage() {
        return this.message;
    }

    @Nullable2
    public final String getSchema() {
        return this.schema;
    }
}
