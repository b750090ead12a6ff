/*
 * Holds a pet title and text and a VIP title and text for a popup, read from JSON and made
 * Parcelable.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to an empty string.
 */
@Keep
@Parcelize
data class PopupInfoBean(
    @SerializedName("pet_text") val petText: String? = "",
    @SerializedName("pet_title") val petTitle: String? = "",
    @SerializedName("vip_text")val vipText: String? = "",
    @SerializedName("vip_title") val vipTitle: String? = ""
):Parcelable
