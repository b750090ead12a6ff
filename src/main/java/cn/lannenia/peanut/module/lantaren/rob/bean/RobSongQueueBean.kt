/*
 * Represents one entry in a song-grab queue: a singer and a song, plus style, page, match-record
 * and result data. It can be sent through a Parcel. Equality and hashing look only at singer and
 * song, so entries that differ only in page, style or result count as equal in collections and
 * comparisons. writeToParcel writes each nullable field after an int marker of 0 or 1, and
 * SongQueueCreator reads the fields back in the same order.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class RobSongQueueBean(
    val singer: RobSongSinger?,
    val song: RobSongSongInfoBean?,
    var view_page: Int? = 0,
    val song_style: String? = "",
    val song_style_id: Long? = 0,
    val rob_match_record_id: Long? = 0,
    val result: RobSongSingResultBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only singer and song are compared, so view_page, song_style, song_style_id,
     * rob_match_record_id and result are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RobSongQueueBean) return false

        if (singer != other.singer) return false
        if (song != other.song) return false

        return true
    }

    /**
     * Hashes the same two fields as equals, keeping equal entries in the same hash bucket. With
     * both fields null the hash is 0.
     */
    override fun hashCode(): Int {
        var result = singer?.hashCode() ?: 0
        result = 31 * result + (song?.hashCode() ?: 0)
        return result
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        if (singer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            singer.writeToParcel(out, flags)
        }
        if (song == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            song.writeToParcel(out, flags)
        }
        // view_page is a var, so Kotlin cannot smart-cast it after the null check, and `!!` is
        // used to get a non-null Int.
        if (view_page == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(view_page!!)
        }
        // song_style has no marker, because writeString stores null itself and readString returns
        // it.
        out.writeString(song_style)
        if (song_style_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(song_style_id)
        }
        if (rob_match_record_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(rob_match_record_id)
        }
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            result.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RobSongQueueBean> = SongQueueCreator()
    }

    class SongQueueCreator : Parcelable.Creator<RobSongQueueBean> {
        /**
         * The constructor arguments are read in the same order writeToParcel wrote them. Each
         * marker is read before the nested bean's CREATOR runs.
         */
        override fun createFromParcel(source: Parcel): RobSongQueueBean {
            return RobSongQueueBean(
                if (source.readInt() == 0) null else RobSongSinger.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else RobSongSongInfoBean.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else RobSongSingResultBean.CREATOR.createFromParcel(source),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RobSongQueueBean?> {
            return arrayOfNulls(size)
        }
    }
}
