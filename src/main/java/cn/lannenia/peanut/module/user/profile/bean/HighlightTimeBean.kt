/*
 * Holds view and praise counts plus highlight records, all nullable, with counts defaulting to
 * zero.
 */
package cn.lannenia.peanut.module.user.profile.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean

@Keep
class HighlightTimeBean(
    val view: Long? = 0,
    val praise: Long? = 0,
    val records: ArrayList<HighlightTimeRecordsBean>? = null
)
