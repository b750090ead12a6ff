/*
 * Gson maps the result of creating an AI clone into content and scheme. getDesc hands back content
 * as the message's description, so wherever descriptions are shown the result text appears.
 */
package cn.lannenia.im.custom.welratro;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 194, "AI_CREATE_RESULT_NOTIFICATION": the result of creating an AI clone.
 */
public class AICreateResultNotificationAttachment implements IAttachmentBean {
    @SerializedName("content")
    private String content;
    @SerializedName("scheme")
    private String scheme;

    @Override
    public int getType() {
        return 194;
    }

    @Override
    public String getMsgType() {
        return "AI_CREATE_RESULT_NOTIFICATION";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        // Null content becomes an empty string, so callers of getDesc never receive null from this
        // message.
        return content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
