/*
 * Marks a refresh command with type 214 and msg type CP_HUT_REFRESH; it has no fields, so its only
 * constructor takes no arguments, and its description is always empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import f41.l_2;

public final class DecorationResultAttachment implements IAttachmentBean {
    public DecorationResultAttachment() {
    }

    @Override
    public int getType() {
        return 214;
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean isStart) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "CP_HUT_REFRESH";
    }
}
