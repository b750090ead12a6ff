package cn.lannenia.peanut.module.lantaren.chorus.bean

import androidx.annotation.Keep

/**
 * 合唱队列: the chorus song's join slots, one uid a slot; 0 marks a free slot.
 */
@Keep
data class ChorusQueueBean(
    var members: MutableList<Long>? = null
)
