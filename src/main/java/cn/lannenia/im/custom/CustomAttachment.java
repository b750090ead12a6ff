/*
 * Base for custom message attachments: a subclass supplies its payload as JSON through packData
 * and reads it back in parseData, while this class adds the stored type when serializing.
 */
package cn.lannenia.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {
    String type;
    int verCode = 0;

    public CustomAttachment(String type, int verCode) {
        this.type = type;
        this.verCode = verCode;
    }

    /**
     * A null object is ignored, so every field keeps its default value.
     */
    public void fromJson(JSONObject jObject) {
        if (jObject != null) {
            parseData(jObject);
        }
    }

    @Override
    public String toJson(boolean flag) {
        return CustomAttachParser.packData(type, packData());
    }

    public abstract JSONObject packData();

    /**
     * 解析附件内容
     *
     * @param data 自定义内容（jsonObject）
     */
    public abstract void parseData(JSONObject data);

}
