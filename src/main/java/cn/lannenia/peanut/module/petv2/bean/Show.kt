/*
 * Pairs a nullable list of ShowItem entries with a url, parsed from JSON and Parcelable for
 * passing between screens.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Show(
    @SerializedName("items") val items: ArrayList<ShowItem>? = null,
    @SerializedName("url") val url: String? = ""
) : Parcelable
