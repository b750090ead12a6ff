/*
 * Carries a background music track's name and URL through a Parcel, writing and reading the two
 * strings in the same order. CREATOR hands each Parcel to the secondary constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @name:RoomBgMusicBean
 */
data class RoomBgMusicBean(
        val music_name: String? = "",
        val music_url: String? = ""

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomBgMusicBean> {
            override fun createFromParcel(source: Parcel?): RoomBgMusicBean {
                return RoomBgMusicBean(source)
            }

            override fun newArray(size: Int): Array<RoomBgMusicBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in writeToParcel's order. A null source gives null for both fields, not the
     * empty-string defaults.
     */
    constructor(source: Parcel?) : this(
            source?.readString(),
            source?.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(music_name)
            writeString(music_url)
        }
    }
}
