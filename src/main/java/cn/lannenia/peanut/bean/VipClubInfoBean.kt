/*
 * Holds a membership status along with its icons, entry scheme, expiry time and a warning tip,
 * filled from JSON by Gson and passed between Android components as a Parcelable. Two checks work
 * out visibility from the status. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VipClubInfoBean(
    var status: Int? = 0,
    var type: String? = "",
    var expire_time: Long? = 0,
    var icon: String? = "",
    var access_icon: String? = "",
    var privilege_types: ArrayList<String>? = null,
    var access_scheme: String? = "",
    var warn_tip: String? = "",
    var warn_tip_show_seconds: Long? = 0,
    var warn_tip_color: String? = "",
    var warn_tip_bg: String? = "",
    @SerializedName("bg_img")
    var bgImg: String?
) : Parcelable {

    /**
     * Hides only when status is exactly 0. A status of 0 gives false, 1 or 5 give true, and a
     * missing status also gives true.
     */
    fun isDisplay(): Boolean {
        return status == null || status != 0
    }

    /**
     * A missing status counts as 0, so null and 1 give false while 2 and above give true.
     */
    fun isDisplayCUVipSetEnter(): Boolean {
        return (status ?: 0) >= 2
    }

    // Nullable numbers are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null before
        // writing it.
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        // Strings and the string list carry their own null marker, so no presence flag is written
        // for them.
        dest.writeString(type)
        val expire_time = this.expire_time
        if (expire_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expire_time)
        }
        dest.writeString(icon)
        dest.writeString(access_icon)
        dest.writeStringList(privilege_types)
        dest.writeString(access_scheme)
        dest.writeString(warn_tip)
        val warn_tip_show_seconds = this.warn_tip_show_seconds
        if (warn_tip_show_seconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(warn_tip_show_seconds)
        }
        dest.writeString(warn_tip_color)
        dest.writeString(warn_tip_bg)
        dest.writeString(bgImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipClubInfoBean> {
        override fun createFromParcel(parcel: Parcel): VipClubInfoBean {
            // Arguments are read by position in the order they were written. bgImg has no default,
            // so all twelve values must be supplied. The third nullable number tests the flag the
            // other way round but gives the same result.
            return VipClubInfoBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipClubInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
