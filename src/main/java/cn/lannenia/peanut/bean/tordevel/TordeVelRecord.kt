/*
 * Gson model of one task: id, photo, status, size, result string, and video duration and cover.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

/**
 * width, height and videoCover have no defaults and must be passed when built in code.
 */
data class TordeVelRecord(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("video_duration")
    val videoDuration: Long? = 0,
    @SerializedName("video_cover")
    val videoCover: String?
)
