/*
 * Holds one page of room music plus paging flags, labels and ads; every property is mutable.
 */
package cn.lannenia.peanut.bean

data class RoomMusicListBean(
    var content: ArrayList<RoomMusic>?,
    var page_index: Int,
    var page_size: Int,
    var has_next: Boolean,
    var degrees: List<TypeLabelBean>?,
    var ad_list: List<BannerBean>?
)
