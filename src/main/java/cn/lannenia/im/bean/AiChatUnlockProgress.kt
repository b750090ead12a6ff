/*
 * Carries the unlock progress of an AI chat as a Serializable value, with JSON keys mapped by Gson
 * and every field nullable with a default.
 */
package cn.lannenia.im.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AiChatUnlockProgress(
    val percentage: String? = "",
    @SerializedName("count_down_seconds")
    val countDownSeconds: Long? = 0,
    val info: AiChatAvatar? = null,
    @SerializedName("chat_turn_cnt") val chatCircle: Int? = 0,
    @SerializedName("unlock_status")
    val unlockStatus: Int? = 0,
    @SerializedName("progress_anim_url")
    val progressAnimUrl: String? = "",
) : Serializable {

    override fun toString(): String {
        return "AiChatUnlockProgress(percentage=$percentage, countDownSeconds=$countDownSeconds, info=$info, chatCircle=$chatCircle, unlockStatus=$unlockStatus, progressAnimUrl=$progressAnimUrl)"
    }
}
