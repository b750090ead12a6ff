/*
 * Holds alliance details and two assemble counters as a Parcelable, flattened in a fixed order:
 * long, string, int, int. createFromParcel reads the values back in exactly that order, so any
 * added or reordered field must change both methods together.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyCallCheckBean(val alliance_id: Long,
                               val alliance_name: String?,
                               val assemble_times: Int,
                               val left_assemble_times: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(alliance_id)
        // Parcel.writeString accepts null itself, so the nullable name needs no separate presence
        // flag, unlike the nullable numbers in the other beans.
        parcel.writeString(alliance_name)
        parcel.writeInt(assemble_times)
        parcel.writeInt(left_assemble_times)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FamilyCallCheckBean> {
        override fun createFromParcel(parcel: Parcel): FamilyCallCheckBean = FamilyCallCheckBean(
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<FamilyCallCheckBean?> = arrayOfNulls(size)
    }
}
