/*
 * Open base class holding the union invite fields and the status-to-text mapping shared by
 * UnionShareInviteAttachment and UnionShareInviteNeedVerifyAttachment. It can be instantiated on
 * its own, and its Creator builds base instances. Both subclasses override writeToParcel and
 * supply their own CREATOR so that the concrete type survives parceling. Parceling writes one int,
 * so no field crosses a parcel.
 */
package cn.lannenia.im.custom.group.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R

/**
 * 联盟分享
 */
@Keep
open class UnionShareInviteAttachmentAbstract : Parcelable {
    var alliance_id: Long? = 0L
    var invite_id: Long? = 0L
    var alliance_avatar: String? = ""
    var alliance_name: String? = ""
    var leve_icon: String? = ""
    var member_cnt_tip: String? = ""
    var status: String? = ""

    var apply_status: Int = 0

    fun getStatusStr(): String {
        // Matches status exactly and case-sensitively. REJECTED and REFUSED share the refuse text,
        // ACCEPTED maps to the auto-agree text, and PASS maps to the plain agree text. Null or an
        // unknown value such as REVOKED yields an empty string.
        return when (status) {
            "REJECTED", "REFUSED" -> {
                CommonUtils2.getFormattedString(R.string.txt_refuse)
            }
            "ACCEPTED" -> {
                CommonUtils2.getFormattedString(R.string.txt_auto_agree)
            }
            "WAIT" -> {
                CommonUtils2.getFormattedString(R.string.txt_invite_wait)
            }
            "EXPIRED" -> {
                CommonUtils2.getFormattedString(R.string.txt_already_expire)
            }
            "PASS" -> {
                CommonUtils2.getFormattedString(R.string.txt_agree)
            }
            "CANCEL_APPLY" -> {
                CommonUtils2.getFormattedString(R.string.txt_already_apply_cancel)
            }
            "INVALID" -> {
                CommonUtils2.getFormattedString(R.string.txt_invalid)
            }
            else -> ""
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionShareInviteAttachmentAbstract> = Creator()
    }

    class Creator : Parcelable.Creator<UnionShareInviteAttachmentAbstract> {
        override fun createFromParcel(parcel: Parcel): UnionShareInviteAttachmentAbstract {
            parcel.readInt()
            return UnionShareInviteAttachmentAbstract()
        }

        override fun newArray(size: Int): Array<UnionShareInviteAttachmentAbstract?> {
            return arrayOfNulls(size)
        }

    }

}
