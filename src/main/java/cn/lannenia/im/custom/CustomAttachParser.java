package cn.lannenia.im.custom;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the content of a custom message: a JSON object with the command type under
 * "msg_type" and the command's own fields under "data". parse gives the CommandAttachment that the
 * message lists and the broadcast and notification handlers read.
 */
public class CustomAttachParser {

    public static final String KEY_TYPE = "msg_type";
    public static final String KEY_DATA = "data";

    /**
     * Null for empty or unreadable content, or content without a command type. An unknown type
     * still gives an attachment, whose bean is an UnSupportAttachmentBean.
     */
    public MsgAttachment parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String type = object.optString(KEY_TYPE);
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            CommandAttachment attachment = new CommandAttachment(type, 0);
            attachment.fromJson(object.optJSONObject(KEY_DATA));
            return attachment;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The content text for a command of the given type; a null data leaves "data" out.
     */
    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
