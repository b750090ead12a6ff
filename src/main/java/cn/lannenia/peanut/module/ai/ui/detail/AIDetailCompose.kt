/*
 * Bundles a music id with an optional base-info object and an optional song detail so they can
 * travel together as one Parcelable intent extra. The parcel constructor reads the three fields
 * back in the same order that writeToParcel writes them: id, base info, then song detail.
 */
package cn.lannenia.peanut.module.ai.ui.detail

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.ai.AISongDetail
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo

class AIDetailCompose(val musicId: Long,
                      val baseInfo: AIMusicBaseInfo? = null,
                      val songDetail: AISongDetail? = null) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side would assign the
     * wrong values. Both nested objects are loaded with this class's class loader.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readParcelable(AIDetailCompose::class.java.classLoader),
            parcel.readParcelable(AIDetailCompose::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(musicId)
        // writeParcelable accepts null, so an absent baseInfo or songDetail comes back as null.
        parcel.writeParcelable(baseInfo, flags)
        parcel.writeParcelable(songDetail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIDetailCompose> {
            override fun createFromParcel(parcel: Parcel): AIDetailCompose {
                return AIDetailCompose(parcel)
            }

            override fun newArray(size: Int): Array<AIDetailCompose?> {
                return arrayOfNulls(size)
            }
        }
    }
}
