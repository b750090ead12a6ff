/*
 * Chat-room attachment for refusing a disco match invite, holding only i, with message type
 * VOICE_ROOM_DISCO_MATCH_INVITE_REFUSE and numeric type 102.
 */
package cn.lannenia.im.custom.threedpk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

public class Room3DPKInviteRefuseAttachment extends ChatRoomBaseAttachment {
    public Long i;

    /**
     * Returns null like the invite attachment, so no description text exists.
     */
    @Override // cn.lannenia.im.custom.IAttachmentBean
    public String getDesc(boolean flag) {
        return null;
    }

    @Override // cn.lannenia.im.custom.IAttachmentBean
    public String getMsgType() {
        return "VOICE_ROOM_DISCO_MATCH_INVITE_REFUSE";
    }

    @Override // cn.lannenia.im.custom.IAttachmentBean
    public int getType() {
        return 102;
    }

    public Room3DPKInviteRefuseAttachment(Long i) {
        this.i = i;
    }
}
