/*
 * Carries one reward entry between Android components as a Parcelable; writeToParcel and
 * createFromParcel must keep the same field order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class HonourClubRewardBean(
    val id: Long? = 0,
    val image: String? = "",
    val title: String? = "",
    val scheme: String? = "",
    val type: String? = ""
) : Parcelable {
    /**
     * Case-sensitive exact match; a null type gives false.
     */
    fun isHonourClub(): Boolean {
        return type == "HONOUR_CLUB"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int marks presence so a null id survives the round trip: 0 means null, 1 means
        // a long follows.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(this.image)
        out.writeString(this.title)
        out.writeString(this.scheme)
        out.writeString(this.type)
    }

    companion object CREATOR : Parcelable.Creator<HonourClubRewardBean> {
        override fun createFromParcel(parcel: Parcel): HonourClubRewardBean {
            // Reads in write order: flag, optional id, image, title, scheme, type.
            return HonourClubRewardBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HonourClubRewardBean?> {
            return arrayOfNulls(size)
        }
    }

}
