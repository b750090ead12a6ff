package cn.lannenia.peanut.bean.trend

/**
 * 生成 MV 动态的请求体：模式（如 ONE_KEY）、样式、音色、首图和当前的发布内容（draft）；
 * retry 为 1 时重新生成上次失败的 MV。
 */
class PostTrendModelMVBody(
    var model: String? = null,
    var model_style: String? = null,
    var timbre_id: Long? = null,
    var image: String? = null,
    var draft: PostTrendBody? = null,
    var retry: Int? = null
)
