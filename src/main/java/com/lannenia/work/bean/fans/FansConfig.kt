package com.lannenia.work.bean.fans

import com.google.gson.annotations.SerializedName

/**
 * 粉丝团等级配置（由配置地址下发），按等级取每一级的徽章与入场背景
 */
class FansConfig(
    @SerializedName("level_config") @JvmField val levelConfig: Map<Int, FansConfigCell>? = null
)
