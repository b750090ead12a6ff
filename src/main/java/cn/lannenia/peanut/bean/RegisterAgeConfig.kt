/*
 * Describes one age option shown at registration, mapped by Gson from the JSON keys age, title,
 * content and icon, and parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterAgeConfig(
    @SerializedName("age") val age: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("icon") val icon: String? = null,
) : Parcelable
