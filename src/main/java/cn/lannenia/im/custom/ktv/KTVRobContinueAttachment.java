/*
 * Holds one user id, fixed in the constructor, for a KTV_CONTINUE message with type code 116 and
 * an empty description; there is no setter, so the id stays as constructed.
 */
package cn.lannenia.im.custom.ktv;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class KTVRobContinueAttachment implements IAttachmentBean, IKTVAttachment {
    private final long uid;

    public KTVRobContinueAttachment(long uid) {
        this.uid = uid;
    }

    @Override
    public int getType() {
        return 116;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "KTV_CONTINUE";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    public final long getUid() {
        return this.uid;
    }
}
