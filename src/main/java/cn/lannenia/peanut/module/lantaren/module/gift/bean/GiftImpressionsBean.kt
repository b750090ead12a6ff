/*
 * Gson-mapped parcelable holder for a list of impressions and a rule page string. Either field
 * stays null when the JSON omits it.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GiftImpressionsBean(
    @SerializedName("impressions")
    val impressions: List<Impression>? = null,
    @SerializedName("rule_page")
    val rulePage: String? = null
) : Parcelable
