/*
 * Gson-mapped role record: a nullable numeric id and display name, read from role_id and
 * role_name.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AuctionRole(
    @SerializedName("role_id")
    val roleId: Long? = null,

    @SerializedName("role_name")
    val roleName: String? = null
)
