/*
 * Attachment with no payload, identified only by type 211 and message type SVIP_OPEN_RESULT, and
 * returning an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import annotations.NonNull2;

public final class SvipOpenResultAttachment implements IAttachmentBean {
    @Override
    public int getType() {
        return 211;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "SVIP_OPEN_RESULT";
    }


    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
