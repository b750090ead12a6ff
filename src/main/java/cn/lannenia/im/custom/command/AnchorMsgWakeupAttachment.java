/*
 * Attachment with no fields that only names the "ANCHOR_MSG_WAKEUP" message type, with type code 0
 * and an empty description. @Keep stops code shrinking from removing or renaming the class.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

import cn.lannenia.im.custom.IAttachmentBean;

import f41.l_2;

@Keep
public final class AnchorMsgWakeupAttachment implements IAttachmentBean {


    @Override
    public int getType() {
        return 0;
    }

    @Override
    public @l_2
    String getMsgType() {
        return "ANCHOR_MSG_WAKEUP";
    }

    @Override
    public @l_2
    CharSequence getDesc(boolean isShort) {
        return "";
    }
}
