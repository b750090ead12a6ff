/*
 * Carries one music item read from JSON, and can pass between Android components as a Parcelable.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields have defaults: empty text and zero duration.
 */
@Parcelize
data class TrendMusicBean(
    @SerializedName("music_id") val musicId: String? = "",
    val name: String? = "",
    val artist: String? = "",
    @SerializedName("cover_url") val coverUrl: String? = "",
    @SerializedName("play_url") val playUrl: String? = "",
    val duration: Long = 0
) : Parcelable
