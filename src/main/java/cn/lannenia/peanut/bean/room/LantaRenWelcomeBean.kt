/*
 * Holds one welcome message entry that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.common.bean.HighLightBean

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LantaRenWelcomeBean(
    @SerializedName("id")
    val id: Long? = 0L,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("hl_texts")
    val hlTexts: List<HighLightBean>? = null,
    @SerializedName("selected")
    var selected: Boolean = false
) : Parcelable
