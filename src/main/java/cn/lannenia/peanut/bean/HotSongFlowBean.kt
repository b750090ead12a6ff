/*
 * One page of the song feed. The has_next and page_cursor fields tell the caller whether to load
 * the next page and from where, alongside room listings, quick-song data and banners.
 */
package cn.lannenia.peanut.bean

data class HotSongFlowBean(
    val flow: ArrayList<HotSongRecommendFeedBean>?,
    val has_next: Boolean,
    val page_cursor: String?,
    val content: ArrayList<LantaRenListBean>?,
    val room_types: ArrayList<LantaRenType>?,
    val quick_song: QuickSongOverView?,
    val top_ad_list: List<StaggeredBannerBean>?,
    val scroll_ad: StaggeredBannerBean?,
    val sign_button: Int,
    val pop_ups: Int,
    val quick_song_status: Int
)
