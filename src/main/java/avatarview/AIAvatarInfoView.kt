package avatarview

import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean

/**
 * A view that shows the user's AI avatar, or the error that kept it from loading.
 */
interface AIAvatarInfoView {
    fun showWelraTroInfo(bean: WelraTroInfoBean?)

    fun showError(error: Throwable)
}
