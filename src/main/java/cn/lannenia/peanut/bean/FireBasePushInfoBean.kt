/*
 * Carries two nullable strings, push content and message id, between Android components as a
 * Parcelable. writeToParcel writes them in that order and CREATOR reads them back in the same
 * order, nulls included.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Firebase推送详情
 * */
class FireBasePushInfoBean(
    val pushContent: String?,
    val messageId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pushContent)
        dest.writeString(messageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireBasePushInfoBean> = object : Parcelable.Creator<FireBasePushInfoBean> {
            override fun createFromParcel(parcel: Parcel) = FireBasePushInfoBean(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FireBasePushInfoBean?>(size)
        }
    }
}
