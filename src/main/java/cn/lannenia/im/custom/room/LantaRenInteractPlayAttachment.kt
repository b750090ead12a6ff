/*
 * Declares an IM attachment whose only payload is the raw "interact_play" JSON object, left
 * unparsed and possibly null; it reports message type 240.
 */
package cn.lannenia.im.custom.room

import androidx.annotation.Keep

import cn.lannenia.common.gson.NullableJsonObjectAdapter
import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
class LantaRenInteractPlayAttachment(
    @SerializedName("interact_play")
    @JsonAdapter(NullableJsonObjectAdapter::class) val interactPlay: JsonObject? = null
) : IAttachmentBean {

    /**
     * The description is always empty, so this message shows no readable text.
     */
    override fun getDesc(detailed: Boolean): CharSequence {
        return ""
    }

    override fun getType(): Int {
        return 240
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_INTERACT_PLAY"
    }
}
