package cn.lannenia.peanut.bean

/**
 * A page of the room flow (api/auth/voice/rooms/flow): the rooms and the banners above them.
 */
data class LantaRenFlowBean(
    var flow: ArrayList<LantaRenListBean>? = null,
    var ad_list: ArrayList<BannerBean>? = null,
    var has_next: Boolean = false,
)
