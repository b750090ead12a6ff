/*
 * Lists of Long values under four snake_case JSON keys, read by Gson and made Parcelable by
 * Parcelize.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExcludedCountries(
    @SerializedName("bind_phone")
    var bindPhone: List<Long?>?,
    @SerializedName("edit")
    var edit: List<Long?>?,
    @SerializedName("login")
    var login: List<Long?>?,
    @SerializedName("perfect_info")
    var perfectInfo: List<Long?>?,
) : Parcelable
