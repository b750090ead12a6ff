/*
 * Carries one song entry and passes it across Parcel boundaries: its id, song id and names, start
 * and end times, last lyric time and a status int. Each nullable Long is written as an int marker,
 * 1 when present and 0 when null, followed by the value only when it is present. createFromParcel
 * reads the markers and values back in the same order. It is a plain class, not a data class, so
 * equality is by reference.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class KTVSongCategoryBean(
        val id: Long? = 0,
        val song_id: String? = "",
        val song_name: String? = "",
        val singer_name: String? = "",
        val start: Long? = 0,
        val end: Long? = 0,
        val last_lyric_time: Long? = 0,
        var status: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: id, the three strings, start, end,
     * last_lyric_time, then status. For example, a null end writes marker 0 with no long after it,
     * and the reader then returns null instead of the default 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        id?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(song_id)
        out.writeString(song_name)
        out.writeString(singer_name)
        start?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        end?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        last_lyric_time?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KTVSongCategoryBean> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<KTVSongCategoryBean> {
        override fun createFromParcel(parcel: Parcel): KTVSongCategoryBean {
            return KTVSongCategoryBean(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                song_id = parcel.readString(),
                song_name = parcel.readString(),
                singer_name = parcel.readString(),
                start = if (parcel.readInt() == 0) null else parcel.readLong(),
                end = if (parcel.readInt() == 0) null else parcel.readLong(),
                last_lyric_time = if (parcel.readInt() == 0) null else parcel.readLong(),
                status = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<KTVSongCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
