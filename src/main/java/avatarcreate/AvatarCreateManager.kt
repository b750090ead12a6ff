package avatarcreate

import app.welratro.WelraTroCreateProgressPresenter

/**
 * The avatar creation under the name the create-progress page calls it by: the process-wide
 * [WelraTroCreateProgressPresenter] that sends the request and reports its result.
 */
object AvatarCreateManager {
    @JvmStatic
    fun getCurrentInstance(): WelraTroCreateProgressPresenter = WelraTroCreateProgressPresenter.getInstance()
}
