package cn.lannenia.peanut.bean.trend

/**
 * 发布动态的请求体：文字、图片或视频、语音、话题（label 和 labels 的 id），一键 MV 的模式，
 * 来源（如 SONG_AI 和它的 id）与分享的网页内容。
 */
class PostTrendBody(
    var content: String? = "",
    var image_list: List<ImagesInfoBean>? = null,
    var images: List<String>? = null,
    var video_url: String? = null,
    var video_cover: String? = null,
    var video_duration: Long? = null,
    var voice_url: String? = null,
    var voice_duration: Long? = null,
    var labels: List<Long>? = null,
    var label: TopicInfoBean? = null,
    var model: String? = null,
    var model_style: String? = null,
    var strip_song_ai: Int? = null,
    var source: String? = null,
    var source_id: Long? = null,
    var shareWebContent: ShareWebContent? = null,
    var templateInfo: TemplateInfo? = null,
    var musicId: String? = null
)
