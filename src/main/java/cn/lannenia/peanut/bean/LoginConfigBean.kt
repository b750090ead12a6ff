/*
 * Holds the main and secondary login option lists, and on each read marks which option matches the
 * login type code stored in KeyValueManager.
 */
package cn.lannenia.peanut.bean

import app.chat.safe.KeyValueManager

import com.google.gson.annotations.SerializedName

data class LoginConfigBean(
    @SerializedName("main_login")
    private var mainLogin: List<LoginBean>?,
    @SerializedName("overseas")
    var overseas: Int?,
    @SerializedName("sub_login")
    private var subLogin: List<LoginBean>?
) {

    // 按上次登录方式的类型码标记对应的登录项
    private fun updateLastLoginState(bean: LoginBean?) {
        // Codes not listed here, such as 2, leave isLastLogin as it was; a listed code sets it
        // true only on the matching item and false on the others, e.g. 5 marks just GOOGLE.
        when (KeyValueManager.getLoginType()) {
            0 -> {
                bean?.isLastLogin = (bean?.loginType == "PHONE")
            }
            1 -> {
                bean?.isLastLogin = (bean?.loginType == "")
            }
            5 -> {
                bean?.isLastLogin = (bean?.loginType == "GOOGLE")
            }
            7 -> {
                bean?.isLastLogin = (bean?.loginType == "FACEBOOK")
            }
            4 -> {
                bean?.isLastLogin = (bean?.loginType == "PASSWORD")
            }
            12 -> {
                bean?.isLastLogin = (bean?.loginType == "TIKTOK")
            }
            13 -> {
                bean?.isLastLogin = (bean?.loginType == "LINE")
            }
        }
    }

    /**
     * Reading the list changes the shared LoginBean objects, so the flags are checked again
     * against the stored code on every read.
     */
    val mainLoginList: List<LoginBean>?
        get() {
            mainLogin?.forEachIndexed { _, loginBean ->
                updateLastLoginState(loginBean)
            }
            return mainLogin
        }

    val subLoginList: List<LoginBean>?
        get() {
            subLogin?.forEachIndexed { _, loginBean ->
                updateLastLoginState(loginBean)
            }
            return subLogin
        }
}
