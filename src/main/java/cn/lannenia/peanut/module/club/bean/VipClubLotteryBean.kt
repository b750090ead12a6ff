/*
 * Holds a lottery's status code, its entries and tips as a Parcelable so it can be passed between
 * Android components; the two computed properties derive display state from the status alone.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VipClubLotteryBean(var status: String? = "",
    val items: ArrayList<VipClubLotteryDetailBean>? = null,
    val tips: String? = "") : Parcelable {

    /**
     * True only for the exact code "HAS_RECEIVE"; a null or any other status reads as false.
     */
    val getLotteryState: Boolean
        get() = status == "HAS_RECEIVE"

    val getLotteryStateStr: String
        get() {
            // A null or unrecognised status falls into the else branch and shows the same string
            // as "NOT_RECEIVE".
            val string = when (status) {
                "NOT_RECEIVE" -> {
                    ToastUtils.getResString(R.string.txt_open_receive)
                }
                "CAN_RECEIVE" -> {
                    ToastUtils.getResString(R.string.txt_distill)
                }
                "HAS_RECEIVE" -> {
                    ToastUtils.getResString(R.string.txt_today_has_distill)
                }
                else -> {
                    ToastUtils.getResString(R.string.txt_open_receive)
                }
            }
            return string
        }
}
