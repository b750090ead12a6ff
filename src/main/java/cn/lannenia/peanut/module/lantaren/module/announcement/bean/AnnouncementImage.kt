/*
 * Holds an announcement image's url, width and height, read by Gson from matching JSON keys and
 * passed as a Parcelable.
 */
package cn.lannenia.peanut.module.lantaren.module.announcement.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AnnouncementImage(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
) : Parcelable
