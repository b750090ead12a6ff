/*
 * Holds an optional max and min age, read by Gson from the JSON keys max and min and passed
 * between Android components as a Parcelable. writeToParcel and the parcel constructor must agree
 * on order: max, then min, each written as a presence flag followed by the value only when
 * present.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

//age_range = {
//      1. max (number) 年龄范围最大值
//      2. min (number) 年龄范围最小值
//  }
@Keep
data class AgeRange(
        @SerializedName("max")
        val max: Int?,
        @SerializedName("min")
        val min: Int?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    /**
     * For max = 30, min = null this writes 1, 30, 0; the constructor reads flag 1 then 30, then
     * flag 0 and yields null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max)
        }
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(min)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeRange> {
        override fun createFromParcel(parcel: Parcel): AgeRange {
            return AgeRange(parcel)
        }

        override fun newArray(size: Int): Array<AgeRange?> {
            return arrayOfNulls(size)
        }

    }

}
