/*
 * A reward record made Parcelable by hand: writeToParcel writes the three strings, and the nested
 * Creator reads them back through the constructor.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 祈福获得的一件奖励：名称、图标和有效期说明
 */
@Keep
data class PrayRewardBean(val name: String? = "",
                          val object_icon: String? = "",
                          val valid_time_desc: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (name, icon, validity text) must match the read order in createFromParcel,
     * or the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(object_icon)
        parcel.writeString(valid_time_desc)
    }

    private class Creator : Parcelable.Creator<PrayRewardBean> {
        override fun createFromParcel(parcel: Parcel): PrayRewardBean {
            return PrayRewardBean(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PrayRewardBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Android framework can find CREATOR by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrayRewardBean> = Creator()
    }
}
