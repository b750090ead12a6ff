/*
 * Carries pricing, duration and size limits, progress and song tabs, with Gson mapping the
 * snake_case JSON keys to these properties. It is Parcelable, so it can be passed in an Intent or
 * Bundle.
 */
package cn.lannenia.peanut.module.ai.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code from these constructor properties.
 */
@Parcelize
data class AiTimberCloneHomeBean(
    @SerializedName("diamond")
    var diamond: Long?,
    @SerializedName("duration_limit_max")
    var durationLimitMax: Int?,
    @SerializedName("duration_limit_min")
    var durationLimitMin: Int?,
    @SerializedName("free")
    var free: Int,
    @SerializedName("progress")
    var progress: Int?,
    @SerializedName("size")
    var size: Int?,
    @SerializedName("size_limit")
    var sizeLimit: Int?,
    @SerializedName("song_tab_list")
    var songTabList: List<SongTab?>?,
    @SerializedName("discount_desc")
    var discountDesc: String?,
    @SerializedName("origin_diamond")
    var originDiamond: Int,
    @SerializedName("content_size")
    var contentSize: Long?
) : Parcelable
