/*
 * Chat-room attachment for an alliance announcement update, identified by type 132 and message
 * type ALLIANCE_ANNOUNCE_UPDATE, whose summary is a fixed resource string.
 */
package cn.lannenia.im.custom.announcement

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.CommonUtils
import cn.lannenia.im.R
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment

class UnionGroupChatAnnouncementAttachment : ChatRoomBaseAttachment(), Parcelable {
    override fun getDesc(flag: Boolean): CharSequence? {
        // The flag argument is ignored, so every instance yields the same text.
        return CommonUtils.getFormattedString(R.string.hint_announcement_union)
    }

    val alliance_id: Long? = 0L
    val announcement: String? = ""

    override fun getType(): Int {
        return 132
    }

    override fun getMsgType(): String {
        return "ALLIANCE_ANNOUNCE_UPDATE"
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // Only a marker int is written, so alliance_id and announcement do not cross the parcel.
        // createFromParcel consumes the marker and returns a new instance holding the defaults 0
        // and an empty string.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionGroupChatAnnouncementAttachment> = object : Parcelable.Creator<UnionGroupChatAnnouncementAttachment> {
            override fun createFromParcel(parcel: Parcel): UnionGroupChatAnnouncementAttachment {
                parcel.readInt()
                return UnionGroupChatAnnouncementAttachment()
            }

            override fun newArray(size: Int): Array<UnionGroupChatAnnouncementAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
