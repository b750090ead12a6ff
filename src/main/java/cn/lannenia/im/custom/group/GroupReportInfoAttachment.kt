/*
 * Group report message attachment with the fixed type code 150, the tag MSG_MESSAGE_GROUP_REPORT,
 * and an empty description for either isFull value. Parceling carries only one int, so an
 * unparceled copy has reportTip set to null.
 */
package cn.lannenia.im.custom.group

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.bean.ReportTip
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 群举报信息
 *
 */
@Keep
class GroupReportInfoAttachment : IAttachmentBean, Parcelable {

    var reportTip: ReportTip? = null

    override fun getType() = 150

    override fun getMsgType() = "MSG_MESSAGE_GROUP_REPORT"

    override fun getDesc(isFull: Boolean): CharSequence {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupReportInfoAttachment> = Creator()
    }

    class Creator : Parcelable.Creator<GroupReportInfoAttachment> {
        override fun createFromParcel(parcel: Parcel): GroupReportInfoAttachment {
            // Consumes the int written by writeToParcel so the reads stay aligned with the writes.
            parcel.readInt()
            return GroupReportInfoAttachment()
        }

        override fun newArray(size: Int): Array<GroupReportInfoAttachment?> {
            return arrayOfNulls(size)
        }

    }

}
