package cn.lannenia.peanut.bean.trend

/**
 * 发布页的配置：可选的话题、MV 样式分栏（model_tab）和上次没发出去的草稿。
 * generate_status 是草稿里 MV 的生成状态（SUCCESS 时直接进入音乐视图）。
 */
class TrendConfigBean(
    var id: Long? = 0L,
    var topic_list: ArrayList<TopicInfoBean>? = null,
    var model_tab: ModelTabListInfoBean? = null,
    var generate_status: String? = "",
    var draft: Draft? = null
) {
    /**
     * 草稿：draft_type 说明是普通动态还是 AI 歌曲的动态
     */
    class Draft(
        var draft_type: String? = "",
        var content: String? = "",
        var images: List<String>? = null,
        var timbre_id: Long? = 0L,
        var song_ai: ContentBean.SongInfo? = null
    )
}
