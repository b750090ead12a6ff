/*
 * Chat room attachment of type 224 ("ROOM_USER_MSG_STYLE_UPDATE") that carries a voice room id.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

import f41.l_2;
import f41.m_2;

/**
 * 房间用户消息样式更新
 */
@Keep
public final class RoomUserMsgStyleUpdateAttachment extends ChatRoomBaseAttachment {

    /**
     * Boxed Long that defaults to 0L; setVoice_room_id accepts null, so getVoice_room_id can still
     * return null.
     */
    @m_2
    private Long voice_room_id = 0L;

    @l_2
    @Override
    public String getDesc(boolean z) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "ROOM_USER_MSG_STYLE_UPDATE";
    }


    @Override
    public int getType() {
        return 224;
    }

    @m_2
    public final Long getVoice_room_id() {
        return voice_room_id;
    }

    public final void setVoice_room_id(@m_2 Long l) {
        this.voice_room_id = l;
    }

}
