/*
 * Describes the song being sung in a song-grab round and sends it through a Parcel. The one
 * string, song_id, is written directly. Each nullable number is written as an int marker, 0 for
 * null and 1 followed by the value. createFromParcel reads the fields in the same order
 * writeToParcel writes them: song_id, start_time, end_time, rob_song_sheet_id, before_hand_time,
 * song_mode. Equality and hashing look only at song_id.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import hp0.d_2

/**
 * 唱歌的歌曲信息
 */
@d_2
@Keep
data class RobSongSongInfoBean(
    val song_id: String?,   //歌曲的id
    val start_time: Long? = 0L, //开始时间
    val end_time: Long? = 0L,   //结束时间
    val rob_song_sheet_id: Long? = 0L,  //歌单的id
    val before_hand_time: Long? = 0L,   //提前量
    val song_mode: Int? = 1  //歌曲模式
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RobSongSongInfoBean> = SongInfoBeanCreator()
    }

    class SongInfoBeanCreator : Parcelable.Creator<RobSongSongInfoBean> {
        override fun createFromParcel(parcel: Parcel): RobSongSongInfoBean {
            var song_id: String? = parcel.readString()
            // A null start_time is written as the marker 0 and comes back as null, not the default
            // 0L, because the constructor receives null explicitly.
            var start_time: Long? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            var end_time: Long? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            var rob_song_sheet_id: Long? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            var before_hand_time: Long? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            // Unlike the other fields, song_mode is read with readInt, because writeToParcel
            // writes it with writeInt. Using readLong here would misalign the Parcel.
            var song_mode: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            return RobSongSongInfoBean(
                song_id,
                start_time,
                end_time,
                rob_song_sheet_id,
                before_hand_time,
                song_mode
            )
        }

        override fun newArray(size: Int): Array<RobSongSongInfoBean?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each block below writes one field as a presence marker plus its value. The order of the
     * blocks must match the read order in SongInfoBeanCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(song_id)
        dest.apply {
            start_time.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(it)
                }
            }
        }
        dest.apply {
            end_time.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(it)
                }
            }
        }
        dest.apply {
            rob_song_sheet_id.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(it)
                }
            }
        }
        dest.apply {
            before_hand_time.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(it)
                }
            }
        }
        // song_mode is an Int, so its value takes an int slot rather than a long one.
        dest.apply {
            song_mode.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    /**
     * Two songs with the same song_id count as equal even if their times, sheet id or mode differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is RobSongSongInfoBean && other.song_id == this.song_id
    }

    /**
     * song_id is nullable. Kotlin's hashCode on a null value gives 0, so every bean with a null
     * song_id lands in the same hash bucket and counts as equal to the others.
     */
    override fun hashCode(): Int {
        return song_id.hashCode()
    }
}
