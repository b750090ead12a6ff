/*
 * Carries one user id, fixed in the constructor, for a KTV_NEXT_TIP message with type code 114 and
 * an empty description; there are no setters, so the id never changes after construction.
 */
package cn.lannenia.im.custom.ktv;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class KTVNextTipAttachment implements IAttachmentBean, IKTVAttachment {
    private final long uid;

    public KTVNextTipAttachment(long uid) {
        this.uid = uid;
    }

    @Override
    public int getType() {
        return 114;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "KTV_NEXT_TIP";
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
