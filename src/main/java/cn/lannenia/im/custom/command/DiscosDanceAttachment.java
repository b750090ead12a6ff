/*
 * Models a dance message that ties a discos record, a dance record and a sender uid to optional
 * action lists, typed 90 with msg type DISCOS_DANCE.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public class DiscosDanceAttachment implements IAttachmentBean {
    public long discos_recordId;
    public long dance_recordId;
    public long sender_uid;
    @Nullable
    public List<String> sender_actions;
    @Nullable
    public List<String> common_actions;

    @Override
    public int getType() {
        return 90;
    }

    @Override
    public String getDesc(boolean isStart) {
        // Takes its text from a string resource, so it ignores isStart and every field.
        return CommonUtils2.getFormattedString(R.string.dance_message);
    }

    @Override
    public String getMsgType() {
        return "DISCOS_DANCE";
    }
}
