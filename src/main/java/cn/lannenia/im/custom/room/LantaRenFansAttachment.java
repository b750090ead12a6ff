/*
 * Mutable bean pairing a fansType with an exp value, set by the constructor and replaceable
 * through setters, with type code 106, the VOICE_ROOM_FANS key and an empty description.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class LantaRenFansAttachment implements IAttachmentBean {
    private int fansType;
    private int exp;

    /**
     * Both ints are stored as given, with no range check, so a zero or negative exp is kept as is.
     */
    public LantaRenFansAttachment(int fansType, int exp) {
        this.fansType = fansType;
        this.exp = exp;
    }

    @Override
    public int getType() {
        return 106;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "VOICE_ROOM_FANS";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    public final int getExp() {
        return this.exp;
    }

    public final int getFansType() {
        return this.fansType;
    }

    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final void setFansType(int fansType) {
        this.fansType = fansType;
    }
}
