/*
 * A chat attachment for a tree-hole card. Gson fills the profile, text, voice and hole_id fields
 * from their serialized names. The three transient fields hold local playback state, which a
 * default Gson neither reads nor writes. getDesc always returns one string resource, looked up
 * through the global context, and getMsgType and getType return fixed identifiers.
 */
package cn.lannenia.im.custom.command

import app.util.AppContextHolder
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * 树洞卡片
 */
class DraveNoCardAttachment : IAttachmentBean {
    /**
     * shortDesc is ignored, so the short and long descriptions are the same localized text.
     */
    override fun getDesc(shortDesc: Boolean): CharSequence {
        return AppContextHolder.getContext().getString(R.string.txt_tree_hole)
    }

    /**
     * 头像
     */
    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * 昵称
     */
    @SerializedName("nick_name")
    var nick_name: String? = null

    /**
     * 性别
     */
    @SerializedName("sex")
    var sex: Int = 1

    /**
     * 年龄
     */
    @SerializedName("age")
    var age: Int = 0

    /**
     * 树洞内容（文字）
     */
    @SerializedName("text_content")
    var text_content: String? = null

    /**
     * 树洞内容（语音），url
     */
    @SerializedName("voice_url")
    var voice_url: String? = null

    /**
     * 语音时长
     */
    @SerializedName("voice_duration")
    var voice_duration: Long = 0

    @Transient
    var remainDuration: Long? = null

    @Transient
    var isPlaying = false

    @Transient
    var currentPosition = -1

    /**
     * 树洞id
     */
    @SerializedName("hole_id")
    var hole_id: Long = 0

    override fun getMsgType(): String {
        return "MESSAGE_TREE_HOLE_CARD"
    }

    override fun getType(): Int {
        return 172
    }

}
