/*
 * Chat-room invite attachment carrying four values, i, c, n and t, with message type
 * VOICE_ROOM_DISCO_MATCH_INVITE and numeric type 100.
 */
package cn.lannenia.im.custom.threedpk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

public class Room3DPKInviteAttachment extends ChatRoomBaseAttachment {
    public String c;
    public Long i;
    public String n;
    public int t;

    /**
     * Gives null, so no description text is available from this attachment.
     */
    @Override // cn.lannenia.im.custom.IAttachmentBean
    public String getDesc(boolean flag) {
        return null;
    }

    @Override // cn.lannenia.im.custom.IAttachmentBean
    public String getMsgType() {
        return "VOICE_ROOM_DISCO_MATCH_INVITE";
    }

    @Override // cn.lannenia.im.custom.IAttachmentBean
    public int getType() {
        return 100;
    }

    /**
     * The argument order i, c, n, t differs from the field declaration order c, i, n, t.
     */
    public Room3DPKInviteAttachment(Long i, String c, String n, int t) {
        this.i = i;
        this.c = c;
        this.n = n;
        this.t = t;
    }
}
