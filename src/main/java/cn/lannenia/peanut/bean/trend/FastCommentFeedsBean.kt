/*
 * Holds four strings, an optional show_duration_seconds and a mutable delayedTime, and sends them
 * all through a Parcel. Fields go out in a fixed order: the four strings, then the flagged
 * duration, then delayedTime. The constructor reads them back in that same order.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

public data class FastCommentFeedsBean(
    public val autofill_comment: String? = "",
    public val background_url: String? = "",
    public val icon_url: String? = "",
    public val show_comment: String? = "",
    public val show_duration_seconds: Long? = 0L,
    public var delayedTime: Long = 0
) : Parcelable {
    /**
     * A 0 flag restores show_duration_seconds as null rather than the default 0L. delayedTime is
     * non-null and is read as a plain long with no flag.
     */
    public constructor(parcel: Parcel) : this (
            autofill_comment = parcel.readString(),
    background_url = parcel.readString(),
    icon_url = parcel.readString(),
    show_comment = parcel.readString(),
    show_duration_seconds = if (parcel.readInt() == 0) {
        null
    } else {
        parcel.readLong()
    },
    delayedTime = parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autofill_comment)
        parcel.writeString(background_url)
        parcel.writeString(icon_url)
        parcel.writeString(show_comment)
        if (show_duration_seconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(show_duration_seconds)
        }
        // This is written last and always, matching the final readLong in the constructor. For
        // example, a duration of 3 and a delayedTime of 500 leave int 1, long 3, long 500 at the
        // tail.
        parcel.writeLong(delayedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FastCommentFeedsBean> = object : Parcelable.Creator<FastCommentFeedsBean> {
            override fun createFromParcel(parcel: Parcel): FastCommentFeedsBean {
                return FastCommentFeedsBean(parcel)
            }

            override fun newArray(size: Int): Array<FastCommentFeedsBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
