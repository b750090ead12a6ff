/*
 * Maps a recharge entry from JSON and is Parcelable; Gson SerializedName keys tie snake_case keys
 * such as bg_img to camelCase properties.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null.
 */
@Parcelize
data class Recharge(
        @SerializedName("balance") var balance: Long?,
        @SerializedName("bg_img") var bgImg: String?,
        @SerializedName("icon") var icon: String?,
        @SerializedName("tag_icon") var tagIcon: String?,
        @SerializedName("scheme") var scheme: String?,
        @SerializedName("type") var type: String?
) : Parcelable
