/*
 * One lottery entry carried in VipClubLotteryBean's items; every field is nullable with a zero or
 * empty default, and only select is mutable.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VipClubLotteryDetailBean(val id: Long? = 0,
    val name: String? = "",
    val icon: String? = "",
    val diamond: Long? = 0,
    val rate: String? = "",
    val reward_id: Long? = 0,
    val tag: String? = "",
    val type: String? = "",
    var select:Int? = 0) : Parcelable
