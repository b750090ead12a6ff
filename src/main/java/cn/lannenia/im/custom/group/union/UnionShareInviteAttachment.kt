/*
 * Union share invite attachment with type 133 and tag UNION_SHARE. Its fields and getStatusStr
 * come from UnionShareInviteAttachmentAbstract, and getDesc returns the union-invite hint. It
 * declares its own CREATOR so that unparceling yields this subclass rather than the base type.
 */
package cn.lannenia.im.custom.group.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 联盟分享
 * UNION_SHARE
 */
@Keep
class UnionShareInviteAttachment : UnionShareInviteAttachmentAbstract(), IAttachmentBean {

    override fun getType() = 133

    override fun getMsgType() = "UNION_SHARE"

    override fun getDesc(isFull: Boolean): CharSequence {
        return CommonUtils2.getFormattedString(R.string.hint_union_invite_join)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionShareInviteAttachment> = Creator()
    }

    class Creator : Parcelable.Creator<UnionShareInviteAttachment> {
        override fun createFromParcel(parcel: Parcel): UnionShareInviteAttachment {
            // Reads the one int that writeToParcel wrote; the inherited fields keep their
            // defaults.
            parcel.readInt()
            return UnionShareInviteAttachment()
        }

        override fun newArray(size: Int): Array<UnionShareInviteAttachment?> {
            return arrayOfNulls(size)
        }

    }

}
