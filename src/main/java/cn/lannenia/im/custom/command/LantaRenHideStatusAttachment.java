/*
 * Attachment carrying a single int hide value fixed at construction, reported as type 128 with
 * message type UNION_ROOM_HIDE and an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import annotations.NonNull2;

public final class LantaRenHideStatusAttachment implements IAttachmentBean {

    /**
     * It is final and has no setter, so carrying a different value needs a new instance.
     */
    private final int hide;

    public LantaRenHideStatusAttachment(int hide) {
        this.hide = hide;
    }

    @Override
    public int getType() {
        return 128;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "UNION_ROOM_HIDE";
    }

    public final int getHide() {
        return hide;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
