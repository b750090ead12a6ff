package cn.lannenia.peanut.module.effect.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 特效首页/历史页的一个 Tab：name 为标题（也接受 title），type 为该 Tab 的模板类型
 */
@Keep
data class EffectTabBean(
    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null,
    @SerializedName(value = "type")
    val type: Int = 0,
) {
    /** Tab 标题，即 name */
    val title: String?
        get() = name
}
