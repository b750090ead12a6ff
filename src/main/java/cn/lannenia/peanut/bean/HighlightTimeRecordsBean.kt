/*
 * A Parcelable record of a timed message; message, itemType and itemTitleStr stay mutable,
 * defaulting to empty or zero.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HighlightTimeRecordsBean(
    val type: String? = "",
    var message: String? = "",
    val time: Long? = 0,
    var itemType: Int = 0,//上麦下麦以前消息类型
    var itemTitleStr: String = ""//上麦下麦之间  不同的标题
) : Parcelable
