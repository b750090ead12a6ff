/*
 * Gson-parsed, Parcelable room record; micUsers is read from the JSON key mike_users and holds
 * GiftShowRoomUserInfo entries.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GiftShowRoomInfo(
    @SerializedName("scheme_url")
    val schemeUrl: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("mike_users")
    val micUsers: List<GiftShowRoomUserInfo>?
) : Parcelable
