/*
 * Union invite attachment with type 187 and tag UNION_SHARE_NEED_VERIFY. It inherits its fields
 * and getStatusStr from UnionShareInviteAttachmentAbstract and shares the union-invite hint with
 * UnionShareInviteAttachment, differing only in type code and tag.
 */
package cn.lannenia.im.custom.group.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 联盟邀请需要验证
 * UNION_SHARE_NEED_VERIFY
 */
@Keep
class UnionShareInviteNeedVerifyAttachment : UnionShareInviteAttachmentAbstract(), IAttachmentBean {

    override fun getType() = 187

    override fun getMsgType() = "UNION_SHARE_NEED_VERIFY"

    override fun getDesc(isFull: Boolean): CharSequence {
        return CommonUtils2.getFormattedString(R.string.hint_union_invite_join)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Having its own CREATOR means Android unparcels this subclass rather than the base type.
         * Its Creator reads the single marker int and returns a default instance.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnionShareInviteNeedVerifyAttachment> = Creator()
    }

    class Creator : Parcelable.Creator<UnionShareInviteNeedVerifyAttachment> {
        override fun createFromParcel(parcel: Parcel): UnionShareInviteNeedVerifyAttachment {
            parcel.readInt()
            return UnionShareInviteNeedVerifyAttachment()
        }

        override fun newArray(size: Int): Array<UnionShareInviteNeedVerifyAttachment?> {
            return arrayOfNulls(size)
        }

    }

}
