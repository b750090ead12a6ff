/*
 * Carries the prompt text shown on quitting plus today's join count, and makes it Parcelable by
 * writing the string first and then the count as a presence flag and value.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 贵族信息
 */
@Keep
data class VipClubQuitBean(
    val desc: String? = "",//弹窗或toast提示描述
    val today_join_count: Int? = 0,//今天加入贵族的数量
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(desc)
        // nullable Int: presence flag, then the value
        val todayJoinCount = today_join_count
        if (todayJoinCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(todayJoinCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipClubQuitBean> {
        override fun createFromParcel(parcel: Parcel) = VipClubQuitBean(parcel)

        override fun newArray(size: Int): Array<VipClubQuitBean?> = arrayOfNulls(size)
    }

    /**
     * Reads desc first, then the flag; a 0 flag gives a null count without reading a second int,
     * matching the single int written for null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

}
