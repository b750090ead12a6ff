/*
 * Family refresh attachment with type 144, tag REFRESH_FAMILY and an empty description. Its only
 * state is the immutable family_id passed to the constructor.
 */
package cn.lannenia.im.custom.group.family

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 刷新家族信息
 */
@Keep
class RefreshFamilyInfoAttachment(val family_id: Long) : IAttachmentBean, Parcelable {

    override fun getType() = 144

    override fun getMsgType() = "REFRESH_FAMILY"

    override fun getDesc(isFull: Boolean): CharSequence {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads back the one long written here, so a family_id of 42 unparcels as
        // 42. Any added field must be written and read in the same order.
        dest.writeLong(family_id)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<RefreshFamilyInfoAttachment> {
        override fun createFromParcel(parcel: Parcel): RefreshFamilyInfoAttachment {
            return RefreshFamilyInfoAttachment(parcel.readLong())
        }

        override fun newArray(size: Int): Array<RefreshFamilyInfoAttachment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshFamilyInfoAttachment> = Creator()
    }
}
