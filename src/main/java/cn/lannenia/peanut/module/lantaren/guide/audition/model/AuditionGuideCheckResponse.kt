/*
 * Gson model for a check reply; anchors stays null when the key is absent.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuditionGuideCheckResponse(@SerializedName("anchors") val anchors: List<AuditionGuideUser>? = null)
