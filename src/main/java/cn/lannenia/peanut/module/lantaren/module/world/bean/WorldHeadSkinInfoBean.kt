/*
 * Describes one avatar-frame option with its icons, descriptions, status, type and a mutable
 * select flag that the adapter reads. A status of 0 marks the option unusable, while a null status
 * does not.
 */
package cn.lannenia.peanut.module.lantaren.module.world.bean

import androidx.annotation.Keep

/**
 *头像房头像信息
 */
@Keep
class WorldHeadSkinInfoBean(
    val button_desc: String? = "",
    val button_icon: String? = "",
    val frame: String? = "",
    val icon: String? = "",
    val reject_desc: String? = "",
    val status: Int? = 0,
    val type: String? = "", var select: Boolean? = false
) {
    companion object {
        const val TYPE_COMMON = "COMMON"
    }

    /**
     * 是否无法使用
     */
    fun canNotUse(): Boolean {
        return status != null && status == 0
    }

    fun isSelect(): Boolean {
        return select ?: false
    }
}
