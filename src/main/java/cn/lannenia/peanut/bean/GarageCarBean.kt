package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 车库里的一辆座驾: id 是背包物品 id, icon 是座驾的 svga, ani 是入场动画, use == 1 表示正在驾驶
 */
@Parcelize
data class GarageCarBean(
    val id: Long = 0L,
    val name: String? = null,
    val icon: String? = null,
    val ani: String? = null,
    val rarity: String? = null,
    var use: Int = 0,
    val createTime: Long = 0L
) : Parcelable
