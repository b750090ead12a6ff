/*
 * Signals that a PK invite was refused, with type code 84 and its message type string; its one
 * payload value i is private and is reached only through setI and getI.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import nullness.NonNull2;
import nullness.Nullable2;

/**
 * pk 邀请拒绝通知消息
 */

public final class ChatRoomPKInviteRefuseAttachment extends ChatRoomBaseAttachment {
    /**
     * Holds 0 until setI stores a value; getI returns whatever was set last.
     */
    private long i;

    public ChatRoomPKInviteRefuseAttachment() {
    }


    @Override
    public int getType() {
        return 84;
    }

    public final void setI(long i) {
        this.i = i;
    }

    public final long getI() {
        return this.i;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_INVITE_REFUSE";
    }

    @Nullable2
    @Override
    public String getDesc(boolean z11) {
        return null;
    }
}
