/*
 * Carries the age bounds and sound type chosen as filters, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. Both ages are written as a presence flag plus value.
 * The sound type string goes last through writeString, which records null itself.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

//selected_filters = {
//      1.max_age (number) 最大年龄
//      2.min_age (number) 最小年龄
//      3.sound_ray_type
//  }
@Keep
data class SelectedFilters(
        @SerializedName("max_age")
        val maxAge: Int?,
        @SerializedName("min_age")
        val minAge: Int?,
        @SerializedName("sound_ray_type")
        val soundRayType: String?
) : Parcelable {
    // Each nullable number is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
    ) {
    }

    /**
     * Order must match the constructor: maxAge, minAge, soundRayType; for maxAge = null, minAge =
     * 18 the ints are 0, 1, 18.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (maxAge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxAge)
        }
        if (minAge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minAge)
        }
        parcel.writeString(soundRayType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this companion to rebuild single instances and arrays when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SelectedFilters> {
        override fun createFromParcel(parcel: Parcel): SelectedFilters {
            return SelectedFilters(parcel)
        }

        override fun newArray(size: Int): Array<SelectedFilters?> {
            return arrayOfNulls(size)
        }

    }

}
