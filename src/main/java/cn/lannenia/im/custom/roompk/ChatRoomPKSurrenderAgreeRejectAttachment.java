/*
 * Reports the result of a surrender request: the rival room id, an optional rival name and a
 * result code s. It uses the same type code, 104, as the plain surrender message, so only the
 * MATCH_SURRENDER_RESULT message type string tells the two apart.
 */
package cn.lannenia.im.custom.roompk;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * pk 认输申请结果通知消息
 */

public class ChatRoomPKSurrenderAgreeRejectAttachment extends ChatRoomBaseAttachment implements Match {

    public long ri;        // 对方房间Id
    @Nullable
    public String n;            // 对方房间名称
    public int s;        // 申请认输结果

    /**
     * The third argument is stored in s unchanged; no range is checked.
     */
    public ChatRoomPKSurrenderAgreeRejectAttachment(long rivalRoomId, String rivalName, int agreeStatus) {
        this.ri = rivalRoomId;
        this.n = rivalName;
        this.s = agreeStatus;
    }

    @Override
    public int getType() {
        return 104;
    }

    @Override
    public String getMsgType() {
        return "MATCH_SURRENDER_RESULT";
    }

    @Override
    public String getDesc(boolean z11) {
        return null;
    }
}
