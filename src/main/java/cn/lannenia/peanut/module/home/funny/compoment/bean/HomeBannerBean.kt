/*
 * Gson-mapped response for the home header. It holds several banner lists, a hot-song flow, a
 * WishingHouseBean read from the "requirement_room" key, nested lists of column ads and the tab
 * list built from FunnyTabBean. Every field is nullable, so callers must handle absent keys.
 */
package cn.lannenia.peanut.module.home.funny.compoment.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.HotSongFlowBean
import com.google.gson.annotations.SerializedName
import wishing.WishingHouseBean

@Keep
class HomeBannerBean(var one_ad_list: ArrayList<BannerBean>?,
                     var two_ad_list: ArrayList<BannerBean>?,
                     var three_ad_list: ArrayList<BannerBean>?,
                     var sec_ad_list: ArrayList<BannerBean>?,
                     var hot_song_flow_vo: HotSongFlowBean?,
                     @SerializedName("requirement_room")
                     var evdeZaBean: WishingHouseBean? = null,
                     @SerializedName("first_column_ads")
                     var firstColumnAds: List<List<BannerBean>>?,
                     @SerializedName("second_column_ads")
                     var secondColumnAds: List<List<BannerBean>>?,
                     @SerializedName("tabs")
                     var tabs: List<FunnyTabBean>? = null
)
