/*
 * Holds an SVGA config read by Gson from JSON and turns it into a PlaySVGAConfig, filling defaults
 * for missing values.
 */
package cn.lannenia.im.bean.welvilio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.PlaySVGAConfig
import java.io.Serializable

@Keep
data class WelviLioMsgSvgaConfig(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("source_url")
    val sourceUrl: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("size")
    val size: Int = 0,
    @SerializedName("gravity")
    val textGravity: Int = 0,
    @SerializedName("single_line_text")
    val singleLine: Boolean? = null,
) : Serializable {

    /**
     * Returns null unless key has visible text; a null, empty or blank key gives no config.
     */
    fun toPlaySvgaConfig(): PlaySVGAConfig? {
        if (key.isNullOrBlank().not()) {
            return PlaySVGAConfig().also {
                it.key = key
                it.type = type
                // A missing source URL becomes an empty string, not null.
                it.source_url = sourceUrl ?: ""
                it.text_color = color
                it.text_size = size
                it.gravity = textGravity
                // Single-line text is true when the JSON omits the flag.
                it.single_line_text = singleLine ?: true
            }
        }
        return null
    }

}
