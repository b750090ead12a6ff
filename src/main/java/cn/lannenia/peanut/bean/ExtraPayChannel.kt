/*
 * Four nullable strings for a channel icon, description, title and link, read by Gson and
 * Parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Parcelize
data class ExtraPayChannel(
    @SerializedName("channel_icon")
    val channelIcon: String?,
    @SerializedName("channel_desc")
    val channel_desc: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("link")
    val link: String?

) : Parcelable
