/*
 * Maps a voice-room private summon message from JSON onto mutable fields by their Gson key names.
 * Its description comes from a localized string resource, not from the fields, and toString prints
 * every field on one line.
 */
package cn.lannenia.im.custom.room

import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

/**
 * 语音房专属召唤消息
 */
class LantaRenPrivateSummonAttachment : IAttachmentBean {

    /**
     * Both ids start at 0 and keep that value when their key is absent.
     */
    @SerializedName("voice_room_id")
    var lantaRenId: Long = 0
    @SerializedName("fans_group_id")
    var welviLioId: Long = 0
    @SerializedName("cover")
    var cover: String? = null
    @SerializedName("sub_title")
    var title: String? = null
    @SerializedName("card_bg_android")
    var cardBg: String? = null
    /**
     * Field names differ from their keys: titleIcon reads "title", while title reads "sub_title".
     */
    @SerializedName("title")
    var titleIcon: String? = null
    @SerializedName("schema")
    var schema: String? = null
    @SerializedName("sub_avatar")
    var anchorAvatar: String? = null

    override fun getDesc(detailed: Boolean): CharSequence {
        return CommonUtils2.getFormattedString(R.string.hint_voice_room_private_summon)
    }

    override fun getType(): Int {
        return 227
    }

    override fun getMsgType(): String {
        return "IM_VOICE_ROOM_PRIVATE_SUMMON"
    }

    /**
     * Null fields print as "null" because string concatenation converts them.
     */
    override fun toString(): String {
        return "lantaRenId:" + lantaRenId +
                ",welviLioId:" + welviLioId +
                ",cover:" + cover +
                ",title:" + title +
                ",cardBg:" + cardBg +
                ",titleIcon:" + titleIcon +
                ",schema:" + schema +
                ",anchorAvatar:" + anchorAvatar
    }
}
