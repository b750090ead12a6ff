/*
 * Chat-room attachment for the kill phase of a room match. Gson fills its fields from snake_case
 * keys, and callers read them through boolean helpers. It reports message type
 * VOICE_ROOM_MATCH_KILL with type code 188.
 */
package cn.lannenia.im.custom.roompk

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import com.google.gson.annotations.SerializedName

class PridaTecKillModelAttachment : ChatRoomBaseAttachment(), Match {

    companion object {
        /**
         * 预热，尚未开始
         */
        const val STATUS_KILL_PRE = ""

        /**
         * 击杀中
         */
        const val STATUS_KILL_PROCESS = "KILL_PROCESS"

        /**
         * 击杀结束
         */
        const val STATUS_KILL_END = "KILL_END"
    }

    @SerializedName("version")
    var version: Long = 0

    // 击杀开始动画标记（1 播放）
    @SerializedName("kill_start_animation")
    var killStartAnimation: Int = 0

    /**
     * 击杀线
     */
    @SerializedName("kill_line")
    var killLine: Int = 0

    /**
     * 击杀状态
     * [STATUS_KILL_PRE] [STATUS_KILL_PROCESS] [STATUS_KILL_END]
     */
    @SerializedName("status")
    var status: String? = null

    /**
     * 驻场状态
     * 1    显示
     */
    @SerializedName("stay_status")
    var stayStatus: Int = 0

    /**
     * 击杀结束倒计时
     * 大于0时表示有倒计时
     */
    @SerializedName("countdown_seconds")
    var countdownSeconds: Int = 0

    /**
     * Returns an empty, non-null description whatever abbreviated is.
     */
    override fun getDesc(abbreviated: Boolean): CharSequence? {
        return ""
    }

    override fun getType(): Int {
        return 188
    }

    override fun getMsgType(): String? {
        return "VOICE_ROOM_MATCH_KILL"
    }

    /**
     * 是否展示击杀开始动画
     */
    fun shouldPlayKillStartAnimation(): Boolean {
        // Only exactly 1 plays the animation; 0, 2 or any other value does not.
        return killStartAnimation == 1
    }

    /**
     * 判断 是否是开始展示击杀倒计时
     */
    fun hasCountdown(): Boolean = countdownSeconds > 0

    /**
     * The three status checks use exact string equality, so case matters. A null status matches
     * none of isKillPre, isKillProcess or isKillEnd.
     */
    fun isKillPre(): Boolean = status == STATUS_KILL_PRE

    fun isKillProcess(): Boolean = status == STATUS_KILL_PROCESS

    fun isKillEnd(): Boolean = status == STATUS_KILL_END

    /**
     * Like the animation flag, only the value 1 counts; 0 and every other value mean the stay
     * state is not shown.
     */
    fun isStayStatus(): Boolean = stayStatus == 1

}
