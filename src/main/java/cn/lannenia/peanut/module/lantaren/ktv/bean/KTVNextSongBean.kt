/*
 * Describes the next song queued for preview and the user who owns it, and passes it between
 * Android components as a Parcelable. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, so both must change together. The result list is stored as a presence
 * flag, then a size, then each element. getSongOwner builds a KTVSinger from the uid, nick_name
 * and avatar fields.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lannenia.work.bean.KTVSingResultBean

/**
 * 预览下一首歌曲
 */
@Keep
data class KTVNextSongBean(
    val next_game_id: Long,
    val song_id: String,
    var song_name: String?,
    val result: List<KTVSingResultBean>?,
    val avatar: String?,
    val nick_name: String?,
    val uid: Long,
    val count: Int,
    val type: Int

) : Parcelable {
    /**
     * The suppression is needed because the list is built as ArrayList<KTVSingResultBean?> from
     * readParcelable, then cast to the non-null element type that the primary constructor takes.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<KTVSingResultBean?>(size).apply {
                for (index in 0 until size) {
                    this.add(
                        parcel.readParcelable<KTVSingResultBean>(KTVNextSongBean::class.java.classLoader)
                    )
                }
            } as List<KTVSingResultBean>
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    fun getSongOwner(): KTVSinger? {

        // A uid of 0 means there is no owner, and the method returns null. Any other uid produces
        // a singer whose last argument is fixed at 0L.
        if (uid != 0L) {
            return KTVSinger(uid, nick_name, avatar, 0L)
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(next_game_id)
        parcel.writeString(song_id)
        parcel.writeString(song_name)
        // This writes flag 1, the size, and every element with the same flags, to match the loop
        // in the Parcel constructor.
        if (result != null) {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            result.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(avatar)
        parcel.writeString(nick_name)
        parcel.writeLong(uid)
        parcel.writeInt(count)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KTVNextSongBean> {
        override fun createFromParcel(parcel: Parcel): KTVNextSongBean {
            return KTVNextSongBean(parcel)
        }

        override fun newArray(size: Int): Array<KTVNextSongBean?> {
            return arrayOfNulls(size)
        }
    }
}
