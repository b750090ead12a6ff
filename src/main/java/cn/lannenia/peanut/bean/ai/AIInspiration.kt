package cn.lannenia.peanut.bean.ai

import androidx.annotation.Keep

/**
 * One inspiration style of the write-a-song page: its icon and the sentences it offers.
 * isSelected is the list's own state.
 */
@Keep
class AIInspiration(
    val icon: String? = null,
    val sentences: MutableList<String>? = null,
) {
    var isSelected: Boolean = false
}
