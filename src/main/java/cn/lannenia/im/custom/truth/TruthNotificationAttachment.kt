/*
 * Parcelable attachment for a truth or dare notification, carrying the game id, game type and
 * description plus the ids and nicknames of the receiver and sender. writeToParcel and
 * CREATOR.createFromParcel must keep one order: a leading int, then the seven fields. Nullable
 * numbers go through writeValue and readValue, so null survives the round trip, and strings go
 * through writeString and readString.
 */
package cn.lannenia.im.custom.truth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean

/**
 * Describe:真心话通知消息
 *
 */
@Keep
class TruthNotificationAttachment(

    /**
     * 游戏id
     */
    var game_id: Long? = 0L,

    /**
     * 游戏类型 1 真心话 2 大冒险
     */
    var game_type: Int? = 0,

    /**
     * 游戏描述
     */
    var game_desc: String? = "",

    /**
     * 接收人id
     */
    var receiver_id: Long? = 0L,

    /**
     * 接收人昵称
     */
    var receiver: String? = "",

    /**
     * 发送人id
     */
    var sender_id: Long? = 0L,

    /**
     * 发送人昵称
     */
    var sender: String? = ""

) : IAttachmentBean, Parcelable {

    override fun getMsgType(): String = "VOICE_ROOM_TRUTH_DARE_MESSAGE"

    override fun getDesc(brief: Boolean): CharSequence = ""

    /**
     * The description is always empty, so only the message type and this code set it apart.
     */
    override fun getType(): Int = 91

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A marker int is written first, followed by every field value in declaration order.
        parcel.writeInt(1)
        parcel.writeValue(game_id)
        parcel.writeValue(game_type)
        parcel.writeString(game_desc)
        parcel.writeValue(receiver_id)
        parcel.writeString(receiver)
        parcel.writeValue(sender_id)
        parcel.writeString(sender)
    }

    /**
     * Nothing written here is a file descriptor, so the contents mask is 0.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TruthNotificationAttachment> {

        override fun createFromParcel(parcel: Parcel): TruthNotificationAttachment {
            // The leading int is read and dropped so the reads below line up with the fields.
            parcel.readInt()
            // The arguments follow the write order; a value that is not the expected type becomes
            // null through as? instead of throwing.
            return TruthNotificationAttachment(
                parcel.readValue(Long::class.java.classLoader) as? Long,
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readValue(Long::class.java.classLoader) as? Long,
                parcel.readString(),
                parcel.readValue(Long::class.java.classLoader) as? Long,
                parcel.readString()
            )
        }

        /**
         * Every slot starts as null until the framework fills it.
         */
        override fun newArray(size: Int): Array<TruthNotificationAttachment?> = arrayOfNulls(size)
    }

}
