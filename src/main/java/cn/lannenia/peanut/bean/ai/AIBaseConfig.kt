package cn.lannenia.peanut.bean.ai

import com.google.gson.annotations.SerializedName

/**
 * One option of the write-a-song configuration (a style, mood, structure or timbre): its name,
 * its value as sent back to the server, and the icon and superscript image it shows. isSelected
 * is the list's own state.
 */
open class AIBaseConfig(
    @SerializedName("config_name")
    val configName: String = "",
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("ext")
    val ext: Ext? = null,
) {
    var isSelected: Boolean = false

    class Ext(
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("superscript")
        val superscript: String? = null,
    )
}
