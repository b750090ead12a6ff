/*
 * Holds the server's reply to a request to join an alliance, mapped from JSON by Gson.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, join_status has no annotation, so its JSON key is its own name.
 */
@Keep
data class UnionApplyJoinBean(
    val join_status: Int? = -1,
    @SerializedName("user_alliance")
    var userAlliance: AllianceConfigBean? = null,
    @SerializedName("my_guardian_beast_scheme")
    val myGuardianBeastScheme: String? = ""//守护兽页面
)
