/*
 * Message bean with type code 218 and the CLIENT_LEAVE_ROOM_CONFIRM key that carries one optional
 * string, cur_platform, through a plain getter and setter; its description is empty.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;
import nullness.Nullable2;

public final class ClientLeaveRoomConfirmAttachment implements IAttachmentBean {
    /**
     * Starts as null and the setter does no check, so anyone reading it must handle null.
     */
    @Nullable2
    private String cur_platform;

    @Override
    public int getType() {
        return 218;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "CLIENT_LEAVE_ROOM_CONFIRM";
    }

    @Nullable2
    public final String getCur_platform() {
        return this.cur_platform;
    }

    public final void setCur_platform(@Nullable2 String cur_platform) {
        this.cur_platform = cur_platform;
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
