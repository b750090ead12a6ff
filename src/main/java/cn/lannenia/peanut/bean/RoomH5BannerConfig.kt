/*
 * Describes a room H5 banner page, with Gson @SerializedName mapping snake_case JSON keys to
 * camelCase properties; every field is nullable and defaults to null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RoomH5BannerConfig(
    @SerializedName("page_url")
    val pageUrl: String? = null,
    @SerializedName("collapse_status")
    val collapseStatus: Int? = null,
    @SerializedName("collapse_duration")
    val collapseDurationSeconds: Long? = null,
    @SerializedName("ready_timeout")
    val readyTimeoutSeconds: Long? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
) : Parcelable
