/*
 * Maps one publish-menu entry from JSON through Gson, and can be passed between Android components
 * as a Parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other fields, localIcon has no SerializedName annotation, and it defaults to 0 rather
 * than null.
 */
@Parcelize
data class TrendPublishMenuItemBean(
    @SerializedName(value = "icon")
    val icon: String? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "scheme")
    val scheme: String? = null,
    @SerializedName(value = "tag")
    val tag: String? = null,
    val localIcon: Int = 0,
    @SerializedName(value = "trend_post_icon_list")
    val trendPostIconList: List<String>? = null,
    @SerializedName(value = "type")
    val type: String? = null
) : Parcelable
