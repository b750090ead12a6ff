/*
 * Parcelable membership status with start and expiry timestamps; the open check treats only status
 * 1 as open, and null or 0 as closed.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VipClubMemberInfoBean(
    val status: Int? = 0,  //会员状态 1 开通 0 未开通
    val start_time: Long? = 0L, //开通会员时间戳
    val expire_time: Long? = 0  //到期时间戳
) : Parcelable {

    fun isVipClubOpenStatus(): Boolean {
        return status != null && status == 1
    }
}
