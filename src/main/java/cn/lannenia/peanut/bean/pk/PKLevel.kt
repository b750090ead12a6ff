package cn.lannenia.peanut.bean.pk

import androidx.annotation.Keep

/**
 * 房间 PK 段位，随房间队列下发：段位图标显示在 PK 双方的麦位上。
 */
@Keep
data class PKLevel(
    val icon: String? = null,
)
