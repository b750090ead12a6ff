package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用户的车库: 已展示的车位(garageList), 未展示的座驾(unshowCarList), 绚丽值和排名,
 * 稀有度资源(key 是稀有度, 如 COMMON), 以及购买车位的图标、价格和有效期
 */
@Parcelize
data class GarageCarResp(
    val garageList: ArrayList<GarageCarWrap>? = null,
    val unshowCarList: ArrayList<GarageCarBean>? = null,
    val showNum: Int = 0,
    val maxGarageCount: Int = 0,
    val garageDesc: String? = null,
    val splendourScore: Long = 0L,
    val splendourScoreRank: String? = null,
    val garageRarityRes: HashMap<String, GarageRarityResource>? = null,
    val dressUpMall: DressUpMall? = null,
    val garageIcon: String? = null,
    val garagePrice: Long = 0L,
    val garagePeriod: String? = null
) : Parcelable
