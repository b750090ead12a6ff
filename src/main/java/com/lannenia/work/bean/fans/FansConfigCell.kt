package com.lannenia.work.bean.fans

import com.google.gson.annotations.SerializedName

/**
 * 粉丝团某一级的配置：徽章背景颜色、徽章icon、入场背景
 */
class FansConfigCell(
    @JvmField val color: String? = null,
    @JvmField val icon: String? = null,
    @SerializedName("income_bg") @JvmField val incomeBg: String? = null
)
