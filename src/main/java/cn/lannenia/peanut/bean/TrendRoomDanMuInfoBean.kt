/*
 * Supplies BarrageView with one parcelable item carrying avatar and content text and a mutable
 * like flag, and answers every other item query with a fixed value.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.lannenia.work.view.barrage.BarrageView
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendRoomDanMuInfoBean(
    val avatar: String? = "",
    val content: String? = "",
    override var like: Boolean = false,
) : BarrageView.BarrageItem, Parcelable {

    override fun isGlobal(): Boolean {
        return false
    }

    /**
     * 6 * 1000L gives 6000 for every item.
     */
    override fun getDisplayTime(): Long {
        return 6 * 1000L
    }

    override fun getBarrageID(): Long {
        return 0L
    }

    override fun getDanMuViewHolder(): Int {
        return 3
    }

}
