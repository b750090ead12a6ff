/*
 * One answer option: its id, content and percent, plain and selected colors, and a selfSelect
 * value.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming it for Gson; selfSelect alone is var, so it
 * can change in place.
 */
@Keep
@Parcelize
data class TrendQAAnswer(
    @SerializedName("id") val id: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("percent") val percent: Int?,
    @SerializedName("background") val background: String?,
    @SerializedName("background_selected") val backgroundSelected: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("text_color_selected") val textColorSelected: String?,
    @SerializedName("self_select") var selfSelect: Int?,
) : Parcelable
