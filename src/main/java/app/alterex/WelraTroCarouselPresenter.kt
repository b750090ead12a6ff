/*
 * Ties an AIAvatarCarouselView to the presenter lifecycle: getData logs any caught exception
 * through LogWriter under this class's tag, and clear has nothing to release.
 */
package app.alterex

import avatarview.AIAvatarCarouselView
import cn.lannenia.common.utils.LogWriter
import mvp.BasePresenter

class WelraTroCarouselPresenter(private val view: AIAvatarCarouselView) : BasePresenter {
    fun getData() {
        try {
        } catch (e: Exception) {
            LogWriter.writeLog("getData error: ", e.message, "WelraTroCarouselPresenter")
        }
    }

    override fun clear() {
    }
}
