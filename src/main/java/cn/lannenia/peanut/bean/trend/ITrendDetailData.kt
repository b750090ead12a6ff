package cn.lannenia.peanut.bean.trend

/**
 * An item of the trend detail pages: a trend, or an AI song shown as one. Its members are
 * properties, so that the Kotlin items override them as properties and the Java items implement
 * their getters. Only praise status and count have setters, so those are updated in place.
 * postId is a primitive long, while score, record id and duration are boxed. An item that is no
 * trend leaves verify, trend detail and video duration at null.
 */
interface ITrendDetailData {
    val coverUrl: String?

    val isVerify: Boolean?
        get() = null

    val songTitle: String?

    var praiseStatus: Int

    val content: ContentBean?

    val videoInfo: VideoInfoBean?

    val trendDetailInfo: TrendDetailBean?
        get() = null

    val author: AuthorBean?

    var praiseCount: Int

    val praiseIcon: String?

    val musicTimbre: MusicTimbre?

    val musicCover: MusicCover?

    val videoUrl: String?

    val itemType: String?

    val videoDuration: Long?
        get() = null

    val postId: Long

    val score: Long?

    val recordId: Long?
}
