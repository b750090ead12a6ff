/*
 * Holds one AI avatar chat record as Gson maps it from JSON keys, and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The text, image and audio parts
 * each sit behind an int marker so that absent parts can be skipped. Present parts are written and
 * read by their own writeToParcel and CREATOR, so their layouts must stay in step too.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * AI分身聊天记录内容
 *
 * @param direct 消息方向
 * @param type  消息类型
 * @param audio 音频
 * @param custom 自定义，透传消息的内容
 */
data class IMAIAvatarRecordContent(
    @SerializedName("from_uid")
    val fromUid: Long,
    @SerializedName("to_uid")
    val toUid: Long,
    @SerializedName("message_id")
    val messageId: Long,
    @SerializedName("msgid_client")
    val msgidClient: String?,//消息的Client ID
    @SerializedName("sendtime")
    val sendtime: Long,//发送时间
    @SerializedName("direct")
    val direct: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("text")
    val text: IMAIAvatarRecordText? = null,
    @SerializedName("image")
    val image: IMAIAvatarRecordImage? = null,
    @SerializedName("audio")
    val audio: IMAIAvatarRecordAudio? = null,
    @SerializedName("custom")
    val custom: String? = null,    //自定义，透传消息的内容
) : Parcelable {
    /**
     * Returns 0 because the record reports no special contents, such as file descriptors, to the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel format: any write that is added, removed or reordered needs
     * the matching change in createFromParcel, or every later value is read from the wrong
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(fromUid)
        parcel.writeLong(toUid)
        parcel.writeLong(messageId)
        parcel.writeString(msgidClient)
        parcel.writeLong(sendtime)
        parcel.writeString(direct)
        parcel.writeString(type)
        // Writes 0 when the text part is absent, or 1 followed by the part's own fields, so the
        // reader knows whether a nested record follows; image and audio use the same scheme.
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            text.writeToParcel(parcel, flags)
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (audio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            audio.writeToParcel(parcel, flags)
        }
        parcel.writeString(custom)
    }

    companion object CREATOR : Parcelable.Creator<IMAIAvatarRecordContent> {
        /**
         * Each marker int is read before deciding whether to call the nested CREATOR: for example,
         * a 0 for text yields null, and the next read goes straight to the image marker.
         */
        override fun createFromParcel(parcel: Parcel): IMAIAvatarRecordContent {
            return IMAIAvatarRecordContent(
                fromUid = parcel.readLong(),
                toUid = parcel.readLong(),
                messageId = parcel.readLong(),
                msgidClient = parcel.readString(),
                sendtime = parcel.readLong(),
                direct = parcel.readString(),
                type = parcel.readString(),
                text = if (parcel.readInt() == 0) null else IMAIAvatarRecordText.createFromParcel(
                    parcel
                ),
                image = if (parcel.readInt() == 0) null else IMAIAvatarRecordImage.createFromParcel(
                    parcel
                ),
                audio = if (parcel.readInt() == 0) null else IMAIAvatarRecordAudio.createFromParcel(
                    parcel
                ),
                custom = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IMAIAvatarRecordContent?> {
            return arrayOfNulls(size)
        }
    }
}
