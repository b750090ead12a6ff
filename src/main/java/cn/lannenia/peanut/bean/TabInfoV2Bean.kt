package cn.lannenia.peanut.bean

import android.os.Parcelable
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * "我的"页常用功能（v2）：按组排列的入口（每组一个 [Item]）和顶部的广告位。
 * 客户端以 mine_tab_item_v2 缓存整份数据。
 */
@Parcelize
data class TabInfoV2Bean(
    @SerializedName("items") var items: ArrayList<Item>?,
    @SerializedName("banners") var banners: ArrayList<BannerItemV3Bean>?
) : Parcelable
