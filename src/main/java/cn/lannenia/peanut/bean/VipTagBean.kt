package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The VIP mark of a gift or gift group: the corner icon, and the frame shown around the gift.
 */
data class VipTagBean(
    val vip_icon: String? = null,
    val vip_frame_url: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipTagBean> = object : Parcelable.Creator<VipTagBean> {
            override fun createFromParcel(parcel: Parcel): VipTagBean {
                return VipTagBean(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VipTagBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vip_icon)
        out.writeString(vip_frame_url)
    }
}
