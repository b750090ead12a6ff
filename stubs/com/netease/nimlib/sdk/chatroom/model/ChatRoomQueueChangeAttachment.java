// Stand-in for the NIM chat SDK's chat-room queue change notification (com.netease.nimlib.sdk.chatroom.model):
// the key of the room's queue that the server changed and its new content.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomQueueChangeAttachment implements MsgAttachment {

    private final String key;
    private final String content;

    public ChatRoomQueueChangeAttachment(String key, String content) {
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("key", key).put("content", content).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
