/*
 * A voice-room audio message whose URL, duration and transcript come from Gson. The transcript
 * feeds both the spam-check text and the preview text.
 */
package cn.lannenia.im.custom.command

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class LantaRenAudioMessageAttachment : ChatRoomBaseAttachment() {
    /**
     * 音频的URL地址
     */
    @SerializedName("audio_url")
    var audioUrl: String? = null

    /**
     * 音频文件的时长
     */
    @SerializedName("audio_duration")
    var audioDuration: Long? = 0

    /**
     * 音频文件对应的文本信息
     */
    @SerializedName("audio_text")
    var audioText: String? = null

    /**
     * 是否展示转换文字
     */
    @Transient
    var showConvertText: Boolean = false

    /**
     * 正在播放的进度
     */
    @Transient
    var playProgress: Long? = 0

    override fun getAntiSpamText(): CharSequence {
        return audioText ?: ""
    }

    /**
     * Both null and empty text fall back to the fixed placeholder, so "" and null both give
     * "[语音]", while getAntiSpamText above gives "" for null.
     */
    override fun getDesc(shortDesc: Boolean): CharSequence {
        return audioText?.takeIf { it.isNotEmpty() } ?: "[语音]"
    }

    override fun getType(): Int {
        return 216
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_AUDIO_MESSAGE"
    }

}
