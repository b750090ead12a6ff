/*
 * Describes one recommended search item read through Gson, with voice_room_type_name and tag_type
 * taken from those JSON keys; Parcelize lets it be passed in bundles.
 */
package cn.lannenia.peanut.module.lantaren.module.search.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchRecommendBean(
    val id: String? = "",
    val img: String? = "",
    val name: String? = "",
    val heat: String? = "",
    val tag: String? = "",
    @SerializedName("voice_room_type_name")
    val lantaRenTypeName: String? = "",
    val type: Int? = 0,
    val status: Int? = 1,
    val scheme: String? = "",
    @SerializedName("tag_type")
    var tagType: String? = null
) : Parcelable
