/*
 * Chat-room command with type 61 and message type VOICE_ROOM_INFO_SETTING that carries a
 * LantaRenInfoSetting and returns an empty summary.
 */
package cn.lannenia.im.custom.command

import androidx.annotation.Keep
import cn.lannenia.im.bean.keep.LantaRenInfoSetting

/**
 * 房间信息设置
 */
@Keep
class ChatRoomInfoSettingAttachment(var voice_room_info: LantaRenInfoSetting) :
    ChatRoomBaseAttachment() {
    override fun getDesc(flag: Boolean): String {
        return ""
    }

    override fun getType(): Int {
        return 61
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_INFO_SETTING"
    }
}
