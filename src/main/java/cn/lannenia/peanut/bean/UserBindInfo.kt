/*
 * Holds the account's WeChat binding and tells whether the account is bound.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 账号绑定的第三方信息，目前只有微信
 */
@Parcelize
class UserBindInfo(
    var wx_openid: String? = "",
    var wx_unionid: String? = "",
    var wx_nick_name: String? = ""
) : Parcelable {

    /**
     * Either non-empty id is enough; null counts the same as empty.
     */
    fun hasBindWeChat(): Boolean = !wx_openid.isNullOrEmpty() || !wx_unionid.isNullOrEmpty()
}
