/*
 * Chat attachment for a video match call in progress, carrying how long to wait, the match type
 * and a tip. It reports a fixed message type and type code, and an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.custom.IAttachmentBean;

public class AVMatchCallingAttachment implements IAttachmentBean {
    public int waiting_expire_seconds = 60;
    public String match_type;
    public long msg_expire_time;
    public HighLightTextBean msg_tip;

    public AVMatchCallingAttachment(int waiting_expire_seconds, String matchType, HighLightTextBean msgTip) {
        // A wait time of zero or less keeps the default of 60. For example, 0 stays 60 while 30
        // becomes 30. msg_expire_time is not set here and stays 0.
        if (waiting_expire_seconds > 0) this.waiting_expire_seconds = waiting_expire_seconds;
        this.match_type = matchType;
        this.msg_tip = msgTip;
    }

    @Override
    public String getDesc(boolean isSelf) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "VIDEO_MATCH_CALLING";
    }

    @Override
    public int getType() {
        return 34;
    }
}
