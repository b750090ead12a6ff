/*
 * Describes one VIP club reward with its diamond amount, icon, status and tips, and turns the
 * status into a receive-button label through string resources. It is Parcelable: writeToParcel
 * emits a presence flag, then the diamond value when present, then icon, status and tips, and
 * CREATOR reads them back in that exact order.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils

@Keep
data class VipClubRewardBean(
    val diamond: Long? = 0.toLong(),
    val icon: String? = "",
    var status: String? = "",//奖励状态 HAS_RECEIVE - 已领取 CAN_RECEIVE - 可领取 NOT_RECEIVE-未领取
    val tips: String? = ""
) : Parcelable {
    /**
     * Status "CAN_RECEIVE" yields txt_receive, while null or any unlisted status falls back to the
     * same label as "NOT_RECEIVE".
     */
    val getReceiveBtnStr: String
        get() = when (status) {
            "HAS_RECEIVE" -> ToastUtils.getString(R.string.task_finished)
            "CAN_RECEIVE" -> ToastUtils.getString(R.string.txt_receive)
            "NOT_RECEIVE" -> ToastUtils.getString(R.string.txt_open_receive)
            else -> ToastUtils.getString(R.string.txt_open_receive)
        }

    fun isHasReceive(): Boolean {
        return status == "HAS_RECEIVE"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether diamond is present
        if (diamond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(diamond)
        }
        parcel.writeString(icon)
        parcel.writeString(status)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipClubRewardBean> {
        /**
         * A flag of 0 restores diamond as null rather than the constructor default of 0, since the
         * null is passed explicitly.
         */
        override fun createFromParcel(parcel: Parcel): VipClubRewardBean {
            return VipClubRewardBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipClubRewardBean?> {
            return arrayOfNulls(size)
        }
    }

}
