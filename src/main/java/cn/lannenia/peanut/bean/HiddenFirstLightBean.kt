package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description:  1是隐藏初次点亮
 */
data class HiddenFirstLightBean(
    @SerializedName("hidden_first_light")
    val hiddenFirstLight: Int
)
