/*
 * Describes a family's current and next level, its point progress and two tip strings, and moves
 * them through a Parcel. writeToParcel writes the fields in declaration order, with each nullable
 * Long behind a presence flag. The Parcel constructor reached through CREATOR must read them in
 * that same order.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyLevel(
    val current_level_name: String? = "",
    val next_level_name: String? = "",
    val level_max_point: Long? = 0L,
    val level_current_point: Long? = 0L,
    val next_level_distance_tip: String? = "",
    val active_point_tip: String? = "",
) : Parcelable {
    /**
     * The two Long reads test the flag in opposite ways but agree: a 0 flag gives null, and any
     * other flag reads the following Long. For example, flag 1 followed by 500 restores 500.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current_level_name)
        parcel.writeString(next_level_name)
        // Each nullable number is preceded by a flag: 0 for null, 1 for present
        val maxPoint = level_max_point
        if (maxPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(maxPoint)
        }
        val currentPoint = level_current_point
        if (currentPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(currentPoint)
        }
        parcel.writeString(next_level_distance_tip)
        parcel.writeString(active_point_tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyLevel> {
        override fun createFromParcel(parcel: Parcel): FamilyLevel {
            return FamilyLevel(parcel)
        }

        override fun newArray(size: Int): Array<FamilyLevel?> {
            return arrayOfNulls(size)
        }
    }
}
