/*
 * Beans for a post shared into a one-to-one chat: the post's type, its author with the viewer's
 * attention relation, and its content. The content bean holds the text, voice, images and one
 * cover bean for each kind of post (AI song, KTV highlight, video).
 */
package cn.lannenia.im.bean.trend

/**
 * 私聊里分享的动态（ShareTrendAttachment 的 params）
 */
data class ImTrendDetailBean(
    val type: String? = "",
    val author: ImAuthorBean? = null,
    val content: ContentBean? = null,
) {
    /**
     * AI唱歌和K歌精彩片段算音乐动态
     */
    val isMusicTrend: Boolean
        get() = type == "SONG_AI" || type == "HIGHLIGHT_KTV"
}

data class ImAuthorBean(
    val uid: Long? = 0,
    val relation: ImRelationInfoBean? = null,
)

data class ImRelationInfoBean(
    val attention: Int? = 0,
)

/**
 * praise_status is the only var field here, so it can be changed on the existing bean in place.
 */
data class ContentBean(
    val content: String? = "",
    val post_id: Long? = 0,
    var praise_status: Int = 0,
    val voice: VoiceBean? = null,
    val images: List<ImagesInfoBean>? = null,
    val source: String? = "",
    val source_id: Long? = 0,
    val song_ai: ImAIMusicWorksListBean? = null,
    val highlight_ktv: ImKtvHighlightListBean? = null,
    val video: ImVideoInfoBean? = null,
    val post_video: ImVideoInfoBean? = null,
)

data class ImAIMusicWorksListBean(
    val song_cover: String? = "",
)

data class ImKtvHighlightListBean(
    val song_cover: String? = "",
)

data class ImVideoInfoBean(
    val video_cover: String? = "",
)
