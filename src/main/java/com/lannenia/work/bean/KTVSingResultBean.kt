/*
 * Holds one singer's KTV result and parcels it by hand. The result covers identity, combo,
 * experience, extra, and the like, dislike and call counts. Each nullable number is written as an
 * int flag, followed by its value only when the flag is 1. Creator reads the same pairs back in
 * the same order, so a null stays null instead of taking the constructor default.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

data class KTVSingResultBean(
    val avatar: String? = "",
    val combo: Int? = 0,
    val experience: Long? = 0,
    val nick_name: String? = "",
    val uid: Long? = 0,
    val club_type: String? = "",
    val extra: Long? = 0,
    val like: Int? = null,
    val dislike: Int? = null,
    val call: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because writeString accepts null, so only the numeric fields
     * need the flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        // nullable values: presence flag followed by the value
        if (combo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(combo)
        }
        if (experience == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(experience)
        }
        dest.writeString(nick_name)
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        dest.writeString(club_type)
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(extra)
        }
        // Writes like, dislike and call in that order. For example, like = 3, dislike = null, call
        // = 0 gives 1, 3, 0, 1, 0, so a zero count stays distinct from null.
        for (count in arrayOf(like, dislike, call)) {
            dest.writeInt(if (count == null) 0 else 1)
            if (count != null) dest.writeInt(count)
        }

    }

    /**
     * Reads mirror the write order: avatar, combo, experience, nick_name, uid, club_type, extra,
     * like, dislike, call. A
     * change on one side must be matched on the other.
     */
    class Creator : Parcelable.Creator<KTVSingResultBean> {
        /**
         * Each flag read decides whether a value read follows, so skipping or adding one read
         * shifts every later field. The last three arguments consume the pairs written by the loop
         * in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): KTVSingResultBean {
            return KTVSingResultBean(
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                },
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                },
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                },
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<KTVSingResultBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KTVSingResultBean> = Creator()
    }
}
