package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 座驾稀有度的资源: 稀有度角标和预览弹窗的背景图
 */
@Parcelize
data class GarageRarityResource(
    val rarityIcon: String? = null,
    val dialogBgImg: String? = null
) : Parcelable
