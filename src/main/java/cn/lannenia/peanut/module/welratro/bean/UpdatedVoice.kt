/*
 * Carries a voice clip's URL and duration in seconds or other units as Gson reads them from
 * voice_url and voice_duration; both stay null when absent.
 */
package cn.lannenia.peanut.module.welratro.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatedVoice(
    @SerializedName("voice_url")
    val voiceUrl: String? = null,
    @SerializedName("voice_duration")
    val voiceDuration: Int? = null
) {
    override fun toString(): String {
        return "UpdatedVoice(voiceUrl=$voiceUrl, voiceDuration=$voiceDuration)"
    }
}
