/*
 * Attachment whose type is the undefined constant from ChatConstant and whose message type is
 * empty. Its description is the formatted string resource upsupport_message rather than empty
 * text.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.IAttachmentBean;

public class UnSupportAttachmentBean implements IAttachmentBean {

    @Override
    public int getType() {
        return ChatConstant.MESSAGE_TYPE_UNDEF;
    }

    @Override
    public String getDesc(boolean needRealTime) {
        return CommonUtils2.getFormattedString(R.string.upsupport_message);
    }

    @Override
    public String getMsgType() {
        return "";
    }
}
