/*
 * Tells the room about a PK surrender, carrying the rival room id and an optional rival name, with
 * type code 104 and the MATCH_SURRENDER message type.
 */
package cn.lannenia.im.custom.roompk;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * pk 认输通知消息
 */

public class ChatRoomPKMatchSurrenderAttachment extends ChatRoomBaseAttachment implements Match {

    public long ri;        // 对方房间Id
    @Nullable
    public String n;            // 对方房间名称

    /**
     * This is the only constructor, so code that builds the message must supply both values; the
     * name may be null.
     */
    public ChatRoomPKMatchSurrenderAttachment(long rivalRoomId, String rivalName) {
        this.ri = rivalRoomId;
        this.n = rivalName;
    }

    @Override
    public int getType() {
        return 104;
    }

    @Override
    public String getMsgType() {
        return "MATCH_SURRENDER";
    }

    @Override
    public String getDesc(boolean z11) {
        return null;
    }
}
