/*
 * Describes a floating-screen activity message with two avatars. It exposes activity_avatar_one
 * and activity_avatar_two through the TwinAvatar getters and chooses its background from the
 * animation URL or the inherited bg_image.
 */
package cn.lannenia.im.custom.fscreen

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import cn.lannenia.im.custom.command.TwinAvatar
import com.google.gson.annotations.SerializedName

/**
 * 双头像活动飘屏消息
 */
open class TwinScreenMsgAttachment : FloatScreenMsgAttachment(), TwinAvatar {

    var activity_avatar_one: String? = null
    var activity_avatar_two: String? = null

    @SerializedName("ani_url")
    var aniUrl: String? = null
        /**
         * Only this class can assign aniUrl. Otherwise its value comes from the "ani_url" JSON
         * key.
         */
        private set

    override fun getType(): Int {
        return 76
    }

    override fun getFirstAvatar(): String? {
        return activity_avatar_one
    }

    override fun getSecondAvatar(): String? {
        return activity_avatar_two
    }

    override fun getMsgType(): String {
        return "ACTIVITY_TWIN"
    }

    // 优先使用动画地址,为空时退回背景图
    fun getBgUrl(): String? {
        // A null or blank animation URL, for example "  ", falls back to bg_image.
        return aniUrl?.run {
            if (this.isBlank()) {
                null
            } else {
                this
            }
        } ?: bg_image
    }

}
