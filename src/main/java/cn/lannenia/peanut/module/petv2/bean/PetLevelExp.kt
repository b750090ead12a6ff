package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One row of the level table: the total experience from left up to (not including) right is the
 * given level.
 */
@Keep
data class PetLevelExp(
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("left")
    val left: Long = 0,
    @SerializedName("right")
    val right: Long = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        dest.writeLong(left)
        dest.writeLong(right)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetLevelExp> {
        override fun createFromParcel(parcel: Parcel): PetLevelExp {
            return PetLevelExp(parcel.readInt(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<PetLevelExp?> = arrayOfNulls(size)
    }
}
