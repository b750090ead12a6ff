/*
 * Pairs a FastCommentInfoBean with a PreviewInfoBean and parcels both as optional nested objects.
 * Each one is written as a 0/1 flag, followed by the child's own writeToParcel output when the
 * flag is 1. The constructor reads the flag and then hands the parcel to that child's CREATOR.
 * That CREATOR must consume exactly what the child wrote, so the next field starts in the right
 * place.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

public data class FastCommentDetailInfoBean(
    public val fast_comment: FastCommentInfoBean? = null,
    public val preview: PreviewInfoBean? = null
) : Parcelable {
    public constructor(parcel: Parcel) : this (
            fast_comment = if (parcel.readInt() == 0) {
        null
    } else {
        FastCommentInfoBean.CREATOR.createFromParcel(parcel)
    },
    preview = if (parcel.readInt() == 0) {
        null
    } else {
        PreviewInfoBean.CREATOR.createFromParcel(parcel)
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both children are vals, so the null check smart-casts them without a local copy.
        if (fast_comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fast_comment.writeToParcel(parcel, flags)
        }
        if (preview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preview.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FastCommentDetailInfoBean> = object : Parcelable.Creator<FastCommentDetailInfoBean> {
            override fun createFromParcel(parcel: Parcel): FastCommentDetailInfoBean {
                return FastCommentDetailInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<FastCommentDetailInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
