/*
 * Holds one backpack entry's title, count, expiry description and icon, and makes it Parcelable.
 * writeToParcel writes title, then a presence flag followed by count when count is non-null, then
 * expire_desc and icon, and CREATOR reads that same sequence back.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VipClubSendBackpacksBean(
    val title: String? = "",
    val count: Int? = 0,
    val expire_desc: String? = "",
    val icon: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A leading flag marks whether count is present
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(expire_desc)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipClubSendBackpacksBean> {
        /**
         * Reads must follow the write order: the count flag sits after title, so reading it first
         * would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): VipClubSendBackpacksBean {
            return VipClubSendBackpacksBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipClubSendBackpacksBean?> {
            return arrayOfNulls(size)
        }
    }
}
