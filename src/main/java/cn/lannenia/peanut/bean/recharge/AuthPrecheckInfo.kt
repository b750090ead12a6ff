/*
 * Holds a Gson-parsed authorization precheck reply; returnUrl is read from the JSON key
 * function_url.
 */
package cn.lannenia.peanut.bean.recharge

import com.google.gson.annotations.SerializedName

data class AuthPrecheckInfo(
    @SerializedName("can_auth") val canAuth: Int?,
    @SerializedName("auth_page_url") val authPageUrl: String?,
    @SerializedName("function_url") val returnUrl: String?,
)
