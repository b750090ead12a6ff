/*
 * Describes one login option from the login config: its icon, display name and a loginType code
 * that the is* checks compare against fixed upper-case strings, while isLastLogin is set by
 * LoginConfigBean to mark the method used last time.
 */
package cn.lannenia.peanut.bean

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/**
 * Most fields are var so that isLastLogin and the others can be changed in place after the object
 * is built.
 */
data class LoginBean(
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("login_type")
    var loginType: String?,
    @SerializedName("input_icon")
    val inputIcon: Any?,
    @SerializedName("name")
    var name: String?,
    /** 是否是最后登录方式 */
    var isLastLogin: Boolean = false,
    var localIcon: Int
) {

    /**
     * Each check is an exact, case-sensitive match, so a type of "phone" returns false.
     */
    fun isPhone(): Boolean {
        return TextUtils.equals(loginType, "PHONE")
    }

    fun isPassword(): Boolean {
        return TextUtils.equals(loginType, "PASSWORD")
    }

    fun isGoogle(): Boolean {
        return TextUtils.equals(loginType, "GOOGLE")
    }

    fun isFacebook(): Boolean {
        return TextUtils.equals(loginType, "FACEBOOK")
    }

    fun isTikTok(): Boolean {
        return TextUtils.equals(loginType, "TIKTOK")
    }

    fun isLine(): Boolean {
        return TextUtils.equals(loginType, "LINE")
    }

    fun isWhatsApp(): Boolean {
        return TextUtils.equals(loginType, "WHATSAPP")
    }

    fun isWeChat(): Boolean {
        return TextUtils.equals(loginType, "")
    }

    fun isEmail(): Boolean {
        return TextUtils.equals(loginType, "EMAIL")
    }
}
