package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a room list feed. type is "ROOM" (room holds the room), "BANNER" (ad_list holds the
 * banners) or "EMPTY" (the list's placeholder; type_name "FAMILY" for the family list's own).
 * category_name and type_name are the tab the row was loaded under.
 */
@Parcelize
data class LantaRenFeedBean(
    var type: String? = null,
    var room: LantaRenListBean? = null,
    var ad_list: ArrayList<BannerBean>? = null,
    var category_name: String? = null,
    var type_name: String? = null,
) : Parcelable
