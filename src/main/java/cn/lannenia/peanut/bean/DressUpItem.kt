/*
 * A rarity and count pair that Gson reads from JSON and Parcelize makes Parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DressUpItem(
    @SerializedName("level")
    var rarity: String? = null,
    @SerializedName("count")
    var count: Int
) : Parcelable
