/*
 * Carries one experience entry as a Parcelable data class so it can be passed in Android Parcels.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR connects the
 * two for the framework.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 经验 Items
 */
@Keep
data class ExperienceItemsBean(
        val experience: String? = "",
        val num: Int? = 0,
        val type: String? = "",
        val icon: String? = "",
        val txt_color: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. For num, a flag of 0 gives null;
     * any other flag means the next int is the value, so num = 5 is stored as 1 then 5.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(experience)
        // A leading 0/1 flag marks whether num is present
        if (num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(num)
        }
        parcel.writeString(type)
        parcel.writeString(icon)
        parcel.writeString(txt_color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework can find it when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<ExperienceItemsBean> {
        override fun createFromParcel(parcel: Parcel): ExperienceItemsBean {
            return ExperienceItemsBean(parcel)
        }

        override fun newArray(size: Int): Array<ExperienceItemsBean?> {
            return arrayOfNulls(size)
        }
    }
}
