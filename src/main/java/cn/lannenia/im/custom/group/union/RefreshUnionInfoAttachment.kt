/*
 * Union refresh attachment with type 134, tag REFRESH_ALLIANCE and an empty description. It has no
 * fields, so the single int written to the parcel is only a marker, which createFromParcel reads
 * before returning a new instance.
 */
package cn.lannenia.im.custom.group.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 刷新联盟信息
 */
@Keep
class RefreshUnionInfoAttachment : IAttachmentBean, Parcelable {

    override fun getType() = 134

    override fun getMsgType() = "REFRESH_ALLIANCE"

    override fun getDesc(isFull: Boolean): CharSequence {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<RefreshUnionInfoAttachment> {
        override fun createFromParcel(parcel: Parcel): RefreshUnionInfoAttachment {
            parcel.readInt()
            return RefreshUnionInfoAttachment()
        }

        override fun newArray(size: Int): Array<RefreshUnionInfoAttachment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshUnionInfoAttachment> = Creator()
    }
}
