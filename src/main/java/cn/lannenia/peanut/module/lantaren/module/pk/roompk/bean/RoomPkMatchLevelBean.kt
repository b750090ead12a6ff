/*
 * Holds draw, fail and win counts and an icon, nested in RoomPkMatchBean.level.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.bean

import androidx.annotation.Keep

@Keep
data class RoomPkMatchLevelBean(
    val draw: Int? = 0,
    val fail: Int? = 0,
    val win: Int? = 0,
    val icon: String? = ""
)
