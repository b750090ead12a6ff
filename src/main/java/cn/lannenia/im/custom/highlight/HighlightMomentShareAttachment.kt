/*
 * Holds the data for a shared highlight-moment chat message. Gson maps the snake_case JSON keys
 * onto nullable fields, which start at zero or an empty string. getType and getMsgType return
 * fixed identifiers, and getDesc returns the same localized summary whatever the flag.
 * getDisplaySongName joins the song and singer for display.
 */
package cn.lannenia.im.custom.highlight

import androidx.annotation.Keep

import cn.lannenia.common.CommonUtils
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

/**
 * 精彩片段分享
 */
@Keep
class HighlightMomentShareAttachment : IAttachmentBean {
    var id: Long? = 0//精彩片段的id
    @SerializedName("song_id")
    var songId: Long? = 0//	歌曲id
    @SerializedName("song_name")
    var songName: String? = ""//	歌曲名
    @SerializedName("singer_nick_name")
    var singerNickName: String? = ""//	唱歌人的昵称
    @SerializedName("song_cover")
    var songCover: String? = ""//	歌曲封面
    @SerializedName("content_duration")
    var contentDuration: Long? = 0//	内容时长
    @SerializedName("content_url")
    var contentUrl: String? = ""//内容的url
    @SerializedName("score")
    var score: Long? = 0//	分数
    @SerializedName("praise")
    var praise: String? = ""//点赞内容
    @SerializedName("praise_icon")
    var praiseIcon: String? = ""//点赞图标
    @SerializedName("create_time")
    var createTime: Long? = 0//	创建时间
    /**
     * These three fields have no SerializedName, so Gson matches them by their field names rather
     * than by snake_case keys.
     */
    var playStatus: Int? = 0//播放状态
    var progress: Int? = 0
    var messageId: String? = ""

    override fun getType(): Int = 138

    override fun getMsgType(): String = "SHARE_HIGHLIGHT_MOMENT_TYPE"

    override fun getDesc(flag: Boolean): CharSequence {
        return CommonUtils.getStringRes(R.string.txt_highlight_share_title)
    }

    fun getDisplaySongName(): String? {
        // For example, songName "A" and singerNickName "B" give "A-B". A null or empty nickname
        // returns songName alone, which may itself be null.
        return if (singerNickName.isNullOrEmpty())
            songName else "$songName-$singerNickName"
    }
}
