/*
 * Chat-room command with type 1000 and message type VOICE_ROOM_SCREEN_MESSAGE_SETTING, carrying a
 * room id and two nullable Int switches for lottery and blind-box messages, with an empty summary.
 */
package cn.lannenia.im.custom.command

import androidx.annotation.Keep

/**
 * 屏蔽开关
 */
@Keep
class ChatRoomScreenMessageSettingAttachment(val voice_room_id: Long = 0L,
                                             var screen_lottery: Int? = 0,
                                             var screen_blind_box: Int? = 0) : ChatRoomBaseAttachment() {


    override fun getType(): Int {
        return 1000
    }

    override fun getDesc(flag: Boolean): String {
        return ""
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_SCREEN_MESSAGE_SETTING"
    }
}
