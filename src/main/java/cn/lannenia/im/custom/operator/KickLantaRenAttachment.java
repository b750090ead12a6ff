/*
 * Message without fields: it reports only type code 92, the OPERATOR_KICK_VOICE_ROOM key and an
 * empty description, so its type is the only information it carries.
 */
package cn.lannenia.im.custom.operator;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class KickLantaRenAttachment implements IAttachmentBean {
    @Override
    public int getType() {
        return 92;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "OPERATOR_KICK_VOICE_ROOM";
    }


    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
