/*
 * Parcelable wrapper for the voice_guide config, whose only value is the total daily reading time.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * guideDailyTime stays null when the JSON has no guide_daily_time key.
 */
@Keep
@Parcelize
data class VoiceGuideConfig(
    @SerializedName("guide_daily_time")
    val guideDailyTime: Long? = null
) : Parcelable
