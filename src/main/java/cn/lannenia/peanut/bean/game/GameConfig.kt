package cn.lannenia.peanut.bean.game

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用于获取游戏相关配置信息 bean 类
 */
@Keep
data class GameConfig(
    /**
     * 游戏场景
     */
    @SerializedName("scene_mode")
    val sceneMode: Int = 0,
    /**
     * 货币图标
     */
    @SerializedName("currency_icon")
    val currencyIcon: String? = null
)
