/*
 * Wraps one nullable flag that decides whether the greeting entry is shown, and parcels it with a
 * presence marker ahead of the value.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HiConfigBean(
    @SerializedName("hi_ani_status")
    val hiAniStatus: Int? = 0 // 是否显示 1 显示 0 不显示
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HiConfigBean> {
            // A leading 0 means the flag was null. Otherwise the next int is the flag, so the ints
            // 1 then 1 restore hiAniStatus = 1.
            override fun createFromParcel(parcel: Parcel) = HiConfigBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<HiConfigBean?>  = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a lone 0 for null, or 1 followed by the value, matching the read in CREATOR.
        if (hiAniStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hiAniStatus)
        }
    }

    /**
     * 是否显示打招呼入口
     */
    fun showHi() = hiAniStatus != null && hiAniStatus == 1

}
