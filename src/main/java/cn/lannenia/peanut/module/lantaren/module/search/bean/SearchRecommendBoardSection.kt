/*
 * Groups recommended items into a named board section; the JSON key item fills itemList, and every
 * field may be null.
 */
package cn.lannenia.peanut.module.lantaren.module.search.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchRecommendBoardSection(
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("item")
    val itemList: List<SearchRecommendBean>? = null
) : Parcelable
