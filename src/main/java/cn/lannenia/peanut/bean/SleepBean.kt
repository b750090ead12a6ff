/*
 * Holds a sign status, a list of background music tracks and a diamond count, and flattens them
 * through a Parcel. Every field is preceded by a 1/0 presence flag so that nulls round-trip. The
 * track list adds a count, then each RoomBgMusicBean is written inline by its own writeToParcel
 * and read back by its CREATOR.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @name:SleepBean
 */
data class SleepBean(
        var sign_status: Int?,
        val bg_musics: ArrayList<RoomBgMusicBean>?,
        val diamond: Long?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SleepBean> {
            override fun createFromParcel(source: Parcel?): SleepBean {
                return SleepBean(source)
            }

            override fun newArray(size: Int): Array<SleepBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(source: Parcel?) : this(
            if (source?.readInt() == 0) null else source?.readInt(),
            if (source?.readInt() == 0) null else ArrayList<RoomBgMusicBean>().apply {
                // repeat reads the count once and then parses that many tracks in order. A count
                // of zero gives an empty list rather than null.
                repeat(source!!.readInt()) {
                    add(RoomBgMusicBean.CREATOR.createFromParcel(source))
                }
            },
            if (source?.readInt() == 0) null else source?.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (sign_status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // sign_status is a var, so Kotlin does not smart-cast it after the null check, and
                // !! unwraps it.
                writeInt(sign_status!!)
            }
            if (bg_musics == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count must come before the tracks, because the reader's repeat consumes it
                // to know how many tracks to parse.
                writeInt(bg_musics.size)
                bg_musics.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (diamond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(diamond)
            }
        }
    }

}
