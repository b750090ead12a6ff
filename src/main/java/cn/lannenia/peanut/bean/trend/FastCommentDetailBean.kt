/*
 * Holds two string lists, long_comments and short_comments, and parcels them with the platform's
 * string-list helpers. writeStringList and createStringArrayList encode null on their own, so no
 * presence flag is written here. The lists must be read in the order they were written.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

public data class FastCommentDetailBean(
    public val long_comments: ArrayList<String>? = null,
    public val short_comments: ArrayList<String>? = null
) : Parcelable {
    public constructor(parcel: Parcel) : this (
            long_comments = parcel.createStringArrayList(),
    short_comments = parcel.createStringArrayList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list reads back as null, and an empty list reads back as an empty list.
        parcel.writeStringList(long_comments)
        parcel.writeStringList(short_comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FastCommentDetailBean> = object : Parcelable.Creator<FastCommentDetailBean> {
            override fun createFromParcel(parcel: Parcel): FastCommentDetailBean {
                return FastCommentDetailBean(parcel)
            }

            override fun newArray(size: Int): Array<FastCommentDetailBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
