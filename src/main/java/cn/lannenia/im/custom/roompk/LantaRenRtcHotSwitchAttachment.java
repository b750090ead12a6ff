/*
 * Wraps a single hot switch payload, hs, as a room message with type code 235, its message type
 * string and a null description.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

// rtc 热切换消息
public class LantaRenRtcHotSwitchAttachment extends ChatRoomBaseAttachment {
    /**
     * Stays null until it is assigned, since no constructor sets it.
     */
    public LantaRenRtcHotSwitchInfo hs;

    @Override
    public int getType() {
        return 235;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_RTC_HOT_SWITCH";
    }

    @Override
    public String getDesc(boolean z11) {
        return null;
    }

}
