/*
 * Groups a FastCommentDetailBean and a FastCommentFeedsBean, and parcels each one as an optional
 * nested object: a 0/1 flag, then the child's own fields when the flag is 1. The constructor reads
 * detail first and then feeds, which mirrors writeToParcel. Each child's CREATOR must consume
 * exactly what that child wrote.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

public data class FastCommentInfoBean(
    public val detail: FastCommentDetailBean? = null,
    public var feeds: FastCommentFeedsBean? = null
) : Parcelable {
    public constructor(parcel: Parcel) : this (
            detail = if (parcel.readInt() == 0) {
        null
    } else {
        FastCommentDetailBean.CREATOR.createFromParcel(parcel)
    },
    feeds = if (parcel.readInt() == 0) {
        null
    } else {
        FastCommentFeedsBean.CREATOR.createFromParcel(parcel)
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }
        // feeds is a var, so it is copied to a local before the null check. Kotlin will not
        // smart-cast a mutable property, and the copy makes sure the value that was checked is the
        // one written.
        val feeds = this.feeds
        if (feeds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feeds.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FastCommentInfoBean> = object : Parcelable.Creator<FastCommentInfoBean> {
            override fun createFromParcel(parcel: Parcel): FastCommentInfoBean {
                return FastCommentInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<FastCommentInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
