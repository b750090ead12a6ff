/*
 * Holds an alliance entrance's display fields, link and pending-apply count, and makes them
 * Parcelable by hand. writeToParcel writes each nullable int as a presence flag then its value,
 * and the six strings in declaration order. CREATOR.createFromParcel reads them back in that same
 * order, so the two methods must change together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class AllianceEntranceBean(
    val alliance_id: Int? = 0,
    val alliance_name: String? = "",
    val alliance_level: String? ="",
    val bg_img: String? ="",
    val entrance_icon: String? ="",
    val scheme_url: String? ="",
    val title_icon: String? ="",
    val wait_verify_apply_cnt: Int? = 0,
):Parcelable {
    override fun describeContents(): Int {
       return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (alliance_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alliance_id)
        }
        // Null strings need no flag, because readString returns null for them.
        parcel.writeString(alliance_name)
        parcel.writeString(alliance_level)
        parcel.writeString(bg_img)
        parcel.writeString(entrance_icon)
        parcel.writeString(scheme_url)
        parcel.writeString(title_icon)
        if (wait_verify_apply_cnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wait_verify_apply_cnt)
        }
    }

    companion object CREATOR : Parcelable.Creator<AllianceEntranceBean> {
        override fun createFromParcel(parcel: Parcel): AllianceEntranceBean {
            // Each first readInt is the flag: 0 gives null and reads no value, 1 reads the next
            // int.
            return AllianceEntranceBean(if (parcel.readInt() == 0) null else parcel.readInt(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<AllianceEntranceBean?> {
            return arrayOfNulls(size)
        }
    }
}
