/*
 * A nullable icon and url pair that Gson reads from JSON and Parcelize makes Parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DressUpMall(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable
