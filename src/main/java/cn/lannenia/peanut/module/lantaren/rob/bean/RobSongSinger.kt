/*
 * Describes a singer in a song-grab round as both a Parcelable and an RtcUser. Its identity is
 * based on uid alone. The Parcel layout is five positional fields: uid, nick_name, avatar,
 * avatar_dress, sex.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import rtc.RtcUser

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import hp0.d_2

/**
 * 抢唱中的歌手信息
 */
@d_2
@Keep
data class RobSongSinger(
    val uid: Long,
    val nick_name: String?,
    val avatar: String?,
    val avatar_dress: String?,
    val sex: Int = -1
) : Parcelable, RtcUser {
    override fun getUID(): Long {
        return uid;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RobSongSinger> = SingerCreator()
    }

    class SingerCreator : Parcelable.Creator<RobSongSinger> {
        override fun createFromParcel(parcel: Parcel): RobSongSinger {
            // The arguments are read in the same order writeToParcel writes them. Swapping two
            // readString calls would silently swap nickname, avatar or avatar_dress.
            return RobSongSinger(
                parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RobSongSinger?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This replaces the data-class equality. Two singers with the same uid count as equal even if
     * their name, avatar or sex differ, so sets and maps keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        return other is RobSongSinger && other.uid == this.uid
    }

    /**
     * This is kept consistent with equals by hashing only the uid.
     */
    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(nick_name)
        dest.writeString(avatar)
        dest.writeString(avatar_dress)
        dest.writeInt(sex)
    }


}
