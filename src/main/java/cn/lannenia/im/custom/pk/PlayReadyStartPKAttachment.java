/*
 * Message without data whose whole content is its identity: type code 136, the ROOM_PK_START key
 * and an empty description for either value of includeSelfInfo.
 */
package cn.lannenia.im.custom.pk;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

/**
 * 准备开始PK对阵通知
 */
public final class PlayReadyStartPKAttachment implements IAttachmentBean {
    @Override
    public int getType() {
        return 136;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "ROOM_PK_START";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
