/*
 * Group chat text tip sent as a chat-room attachment with type 129 and message type
 * CHAT_GROUP_TEXT_MSG. Its fields hold the text, a colour and highlight spans, and its description
 * is the raw message. It is also Parcelable, but the parcel carries only one marker int.
 */
package cn.lannenia.im.custom.redpacket.group

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GroupChatTipsAttachment : ChatRoomBaseAttachment(), Parcelable {

    @SerializedName("flag")
    var flag: String? = null

    /**
     * Only code inside the class can assign this; other code can read it.
     */
    var min_ver_code: String? = null
    private set
    val message_preview: String? = ""
    var text_color: String? = ""  //字体颜色
    var message: String? = ""
    var hl_texts: ArrayList<HighLightBean>? = null

    override fun getType(): Int {
        return 129 //自定义消息
    }

    override fun getMsgType(): String {
        return "CHAT_GROUP_TEXT_MSG"
    }

    /**
     * Returns null when message is null, and full is not used.
     */
    override fun getDesc(full: Boolean): CharSequence? {
        return message
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupChatTipsAttachment> =
            object : Parcelable.Creator<GroupChatTipsAttachment> {
                // Reads the int written by writeToParcel and returns a new instance with default
                // field values.
                override fun createFromParcel(source: Parcel): GroupChatTipsAttachment? {
                    source.readInt()
                    return GroupChatTipsAttachment()
                }

                override fun newArray(size: Int): Array<GroupChatTipsAttachment?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
