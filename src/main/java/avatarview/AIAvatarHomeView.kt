package avatarview

import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import errors.ErrorInfo

/**
 * The AI avatar home: the avatar as the profile shows it, or the error that kept it from loading,
 * and the outcome of deleting the make-friend card voice (true, or the failure's errorResult).
 */
interface AIAvatarHomeView {
    fun showWelraTroInfo(bean: WelraTroInfoBean?)

    fun showError(error: ErrorInfo)

    fun onDeleteResult(result: Any)
}
