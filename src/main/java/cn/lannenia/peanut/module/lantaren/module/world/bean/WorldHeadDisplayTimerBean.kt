package cn.lannenia.peanut.module.lantaren.module.world.bean

import androidx.annotation.Keep

/**
 * 头像显示时间
 */
@Keep
class WorldHeadDisplayTimerBean(
    val id: Long? = 0, val title: String? = "", val status: Int? = 0,
    var select: Boolean? = false, var diamond: Long? = 0
)
