/*
 * Gson-mapped, Parcelable user summary holding an id, avatar and nickname; every field defaults to
 * null, so a missing JSON key leaves it null.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuctionUserBean(
    @SerializedName("user_id")
    val userId: Long? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("nick_name")
    val nickName: String? = null
):Parcelable
