package cn.lannenia.peanut.bean

/**
 * The room list page: the tabs (room_types), the first tab's feed (flow, has_next), the rooms on
 * top (recommend), the hot song area (shown when present), the notice board, the newcomer package,
 * the sign-in state, the vip modes and the room to join on opening (auto_join_info, with its popup
 * when the user is asked first).
 */
data class LantaRenFlowV2Bean(
    var room_types: ArrayList<LantaRenType>? = null,
    var flow: ArrayList<LantaRenFeedBean>? = null,
    var has_next: Boolean = false,
    var recommend: ArrayList<LantaRenListBean>? = null,
    var hot_song_top_area: Any? = null,
    var top_board: NoticeBean? = null,
    var new_comer_package: NewComerPackage? = null,
    var sign_in_status: Int? = null,
    var modes: List<String>? = null,
    var auto_join_info: LantaRenListBean? = null,
)
