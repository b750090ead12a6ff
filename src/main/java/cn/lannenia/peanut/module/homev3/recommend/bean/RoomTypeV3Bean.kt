package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One tab of the room list: its title (name), the value the room requests send for it, whether
 * the server marks it as the one to open on (select 1), and its child tabs, if any.
 */
@Keep
@Parcelize
data class RoomTypeV3Bean(
    val name: String? = "",
    val value: String? = "",
    val select: Int = 0,
    val children: ArrayList<RoomTypeV3Bean>? = null,
) : Parcelable {

    /** Only 1 counts as selected. */
    val isSelected: Boolean
        get() = select == 1
}
