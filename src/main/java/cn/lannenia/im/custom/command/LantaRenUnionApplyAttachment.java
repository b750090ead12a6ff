/*
 * Attachment with no payload, identified only by type 131 and message type UNION_APPLY, and
 * returning an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import annotations.NonNull2;

public final class LantaRenUnionApplyAttachment implements IAttachmentBean {
    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }

    @Override
    public int getType() {
        return 131;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "UNION_APPLY";
    }
}
