/*
 * Parcelable queue entry pairing a nullable id with a nullable singer and song. Equality compares
 * id, singer and song, and ignores action.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.bean

import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVSinger

import kotlinx.parcelize.Parcelize

/**
 * Description:普通ktv队列bean
 */
@Keep
@Parcelize
class NormalKTVQueueBean(
    val id: Long?,
    val singer: KTVSinger?,
    val song: SongInfoBean?,
    val action: String? = ""
) : Parcelable {

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other !is NormalKTVQueueBean) {
            return false
        }

        return id == other.id && singer == other.singer && song == other.song
    }

    override fun hashCode(): Int {
        var result: Int = 0
        // Leaves id out of the hash. Equal entries still hash alike, because equality also
        // requires a matching singer and song.
        result = 31 * result + (singer?.hashCode() ?: 0)
        result = 31 * result + (song?.hashCode() ?: 0)
        return result
    }

    /**
     * Reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int = 0
}
