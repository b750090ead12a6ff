/*
 * Describes a KTV singer that can cross Parcel boundaries and acts as an RtcUser identified by
 * uid. The fields are written as uid, nick name, avatar and start time, and ParcelCreator reads
 * them back in that same order. Equality, hashing and getUID all depend on uid alone.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import rtc.RtcUser

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * KTV歌手实体
 */
@Keep
data class KTVSinger(
    val uid: Long,
    val nick_name: String?,
    val avatar: String?,
    var start_time: Long
) : Parcelable, RtcUser {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(nick_name)
        out.writeString(avatar)
        out.writeLong(start_time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KTVSinger> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<KTVSinger> {
        override fun createFromParcel(parcel: Parcel): KTVSinger {
            return KTVSinger(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<KTVSinger?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only uid is compared, so the same user with a different start_time or nick_name counts as
     * equal; hashCode below matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is KTVSinger) {
            return false
        }
        return other.uid == uid
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun getUID(): Long {
        return uid
    }
}
