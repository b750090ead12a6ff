/*
 * Attachment shown after a successful family join, with type 142, tag FAMILY_JOIN_HINT and an
 * empty description. Parceling writes only one int and rebuilds a default instance, so family_id
 * and family_remind_tip return to their initial values after a round trip.
 */
package cn.lannenia.im.custom.group.family

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 加入家族成功提示
 */
class FamilyJoinHintAttachment : IAttachmentBean, Parcelable {
    var family_id: Long? = 0L
    var family_remind_tip: String? = ""

    override fun getType() = 142

    override fun getMsgType() = "FAMILY_JOIN_HINT"

    override fun getDesc(isFull: Boolean): CharSequence {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FamilyJoinHintAttachment> {
        override fun createFromParcel(parcel: Parcel): FamilyJoinHintAttachment {
            // Reads the int written by writeToParcel so the parcel position stays aligned.
            parcel.readInt()
            return FamilyJoinHintAttachment()
        }

        override fun newArray(size: Int): Array<FamilyJoinHintAttachment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyJoinHintAttachment> = Creator()
    }
}
