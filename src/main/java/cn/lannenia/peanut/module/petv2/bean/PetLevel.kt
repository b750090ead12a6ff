/*
 * Holds the pet's level and experience figures parsed by Gson and passes them through a Parcel.
 * writeToParcel writes two ints and then three longs, and CREATOR.createFromParcel reads them back
 * by position into the constructor.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The pet's level: upPoint is the experience the current level takes, upNeedPoint what is still
 * missing to the next one, totalPoint all experience earned.
 */
@Keep
data class PetLevel(
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("max_level")
    val maxLevel: Int = 0,
    @SerializedName("up_point")
    val upPoint: Long = 0,
    @SerializedName("up_need_point")
    val upNeedPoint: Long = 0,
    @SerializedName("total_point")
    val totalPoint: Long = 0,
) : Parcelable {

    /**
     * The write order level, maxLevel, upPoint, upNeedPoint, totalPoint must match
     * createFromParcel's reads. The points go as longs, so experience beyond the Int range
     * survives the trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        dest.writeInt(maxLevel)
        dest.writeLong(upPoint)
        dest.writeLong(upNeedPoint)
        dest.writeLong(totalPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetLevel> {
        override fun createFromParcel(parcel: Parcel): PetLevel {
            // Kotlin evaluates arguments left to right, so the reads fill level, maxLevel,
            // upPoint, upNeedPoint and totalPoint in the order they were written.
            return PetLevel(parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<PetLevel?> = arrayOfNulls(size)
    }
}
