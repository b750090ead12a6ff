/*
 * Parcelable song identity whose equality and hash depend only on song_id.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Description:歌的信息
 */
@Keep
@Parcelize
data class SongInfoBean(val song_id: String) : Parcelable {

    /**
     * Two beans match only when their song_id strings are equal. hashCode uses the same string, so
     * hashing stays consistent with equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is SongInfoBean && other.song_id == this.song_id
    }

    override fun hashCode(): Int {
        return song_id.hashCode()
    }

    override fun describeContents(): Int = 0
}
