/*
 * Describes one medal of the medal hall; the Parcelize plugin generates its parcel code.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 勋章馆里的一枚勋章: status 为 NEVER_HAD 时未获得, 展示灰色图标; have_num 是已获得的人数
 * isSelect 是勋章馆里当前选中的那一枚
 */
@Parcelize
data class UserMedalHallBean(
    val medal_id: Long = 0L,
    val name: String? = null,
    val desc: String? = null,
    val icon_url: String? = null,
    val gray_icon_url: String? = null,
    val svga_anim_url: String? = null,
    val status: String? = null,
    val have_num: Long = 0L
) : Parcelable {
    /**
     * Left out of the parcel, so a rebuilt copy starts unselected. As a body property it also
     * stays out of equals and copy.
     */
    @IgnoredOnParcel
    var isSelect: Boolean = false
}
