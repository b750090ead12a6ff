/*
 * A voice-room invite card that Gson fills from JSON and that can also be written to a Parcel. The
 * companion Parceler replaces generated parceling: write stores the six fields as strings, and
 * create rebuilds a fresh instance from them. getDesc shows the message, or an empty string when
 * it is absent.
 */
package cn.lannenia.im.custom.command

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * 语聊房--匹配房邀请卡片
 */
@Keep
@Parcelize
class LantaRenGuideInviteAttachment() : ChatRoomBaseAttachment(), Parcelable {

    // 构造参数为空，以下字段由伴生对象 Parceler 写入 Parcel
    @SerializedName("from_uid")
    var fromUid: String? = null

    @SerializedName("voice_room_id")
    var lantaRenId: String? = null

    @SerializedName("nick_name")
    var nickname: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("you_see")
    var youSee: LantaRenGuideInviteMessage? = null

    @SerializedName("message")
    var message: String? = null

    override fun getDesc(shortDesc: Boolean): CharSequence {
        return message ?: ""
    }

    override fun getType(): Int {
        return 237
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_GUIDE_INVITE"
    }

    /**
     * write and create must keep the same field order, because Parcel strings are read back by
     * position. Reordering one side would shift every later field.
     */
    companion object : Parceler<LantaRenGuideInviteAttachment> {
        override fun LantaRenGuideInviteAttachment.write(parcel: Parcel, flags: Int) {
            parcel.writeString(fromUid)
            parcel.writeString(lantaRenId)
            parcel.writeString(nickname)
            parcel.writeString(avatar)
            // The nested message is stored as Gson JSON. A null youSee writes a null string, which
            // reads back as null and leaves youSee null.
            parcel.writeString(youSee?.let { Gson().toJson(it) })
            parcel.writeString(message)
        }

        override fun create(parcel: Parcel): LantaRenGuideInviteAttachment {
            return LantaRenGuideInviteAttachment().apply {
                fromUid = parcel.readString()
                lantaRenId = parcel.readString()
                nickname = parcel.readString()
                avatar = parcel.readString()
                youSee = parcel.readString()?.let { Gson().fromJson(it, LantaRenGuideInviteMessage::class.java) }
                message = parcel.readString()
            }
        }
    }
}
