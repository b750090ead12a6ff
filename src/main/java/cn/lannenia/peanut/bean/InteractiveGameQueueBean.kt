/*
 * Adapts a Gson-parsed game queue record to the InteractiveGame interface. Nullable fields become
 * fixed defaults, and support depends on the app's version code.
 */
package cn.lannenia.peanut.bean

import androidx.annotation.Keep
import cn.lannenia.utils.AppUtils
import com.google.gson.annotations.SerializedName

@Keep
class InteractiveGameQueueBean(
    // 游戏类型
    @SerializedName("game_type") val gameType: String? = null,
    // 是否开启 开启1 关闭0
    @SerializedName("status") val status: Int? = 0,
    // 主播 uid
    @SerializedName("uid") val uid: Long? = 0L,
    // 操作按钮状态
    @SerializedName("operator_btn_status") val operatorBtnStatus: Int? = 0,
    // 要求客户端最低版本号
    @SerializedName("android_min_ver_code") val minVerCode: Int? = 0
) : InteractiveGame {
    override fun gameType(): String {
        return gameType ?: ""
    }

    override fun hostUid(): Long {
        return uid ?: 0L
    }

    /**
     * The class has no fields for a record id, background music or end time, so these methods
     * return constants.
     */
    override fun gameRecordId(): Long {
        return -1L
    }

    /**
     * Any status other than 1, including null, counts as off.
     */
    override fun on(): Boolean {
        return status == 1
    }

    override fun bgMusicOpen(): Boolean = false

    override fun gameEndTime(): Long = 0L

    /**
     * A missing minimum becomes 0, so support is granted. For example, a required 120 with
     * versionCode() returning 118 gives false.
     */
    override fun isSupported(): Boolean {
        val minVerCode = minVerCode ?: 0
        return AppUtils.versionCode() >= minVerCode
    }
}
