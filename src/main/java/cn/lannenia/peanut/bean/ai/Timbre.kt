package cn.lannenia.peanut.bean.ai

import cn.lannenia.peanut.module.ai.bean.AiTimberDefaultBean
import com.google.gson.annotations.SerializedName

/**
 * A timbre to sing with; the user's own one (value "OWN") carries the default of their trained
 * timbres. playing is the list's own state while its sample plays.
 */
class Timbre(
    configName: String = "",
    value: String? = null,
    ext: Ext? = null,
    @SerializedName("extra")
    val extra: Extra? = null,
) : AIBaseConfig(configName, value, ext) {
    var playing: Boolean = false

    class Extra(
        @SerializedName("timbre_default")
        val timbre_default: AiTimberDefaultBean? = null,
    )
}
