/*
 * Feeds an AIAvatarImgSelectView with the avatar info and a list of portraits, both fetched
 * through one WelraTroModel. Each call wraps the request in a try/catch and gives an HttpObserver
 * whose success callback forwards the possibly-null bean to the view. Info failures go to
 * showError and portrait failures go to showPortraitListError, so the view can report them apart.
 * Errors are passed as raw throwables rather than converted. The same three paths are used for
 * each failure: an exception while rendering, an onError from the request, and an exception thrown
 * while starting the request.
 */
package app.alterex

import alterex.WelraTroModel
import app.net.HttpObserver
import avatarview.AIAvatarImgSelectView
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.lannenia.peanut.module.welratro.bean.PortraitListBean
import mvp.BasePresenter

class WelraTroImgSelectPresenter(private val view: AIAvatarImgSelectView):BasePresenter {
    private val model = WelraTroModel()
    /**
     * Same flow as WelraTroInfoPresenter: raw throwables go to showError.
     */
    fun getWelratro(){
        try {
            model.getWelraTroInfo(object : HttpObserver<WelraTroInfoBean>() {
                override fun h(bean: WelraTroInfoBean?) {
                    try {
                        view.showWelraTroInfo(bean)
                    } catch (e: Exception) {
                        LogWriter.writeLog("onResponseSuccess error: ", e.message, "WelraTroHomePresenter")
                        view.showError(e)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    LogWriter.writeLog("getWelratro error: ", error.message, "WelraTroHomePresenter")
                    view.showError(error)
                }
            })
        } catch (e: Exception) {
            LogWriter.writeLog("getWelratro exception: ", e.message, "WelraTroHomePresenter")
            view.showError(e)
            return
        }
    }
    //获取角色
    fun getPortraitList(keyword: String? = null, category:String? = null, limit: Int = 30) {
        try {
            // The observer is typed with a nullable PortraitListBean, so an empty body reaches
            // showPortraitList as null.
            model.getPortraitList(keyword, category, limit, object : HttpObserver<PortraitListBean?>() {
                override fun h(bean: PortraitListBean?) {
                    try {
                        view.showPortraitList(bean)
                    } catch (e: Exception) {
                        LogWriter.writeLog("onResponseSuccess error: ", e.message, "WelraTroImgSelectPresenter")
                        // A rendering exception is routed to the portrait-list error path, not to
                        // showError, keeping it apart from info failures.
                        view.showPortraitListError(e)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    LogWriter.writeLog("getPortraitList error: ", error.message, "WelraTroImgSelectPresenter")
                    view.showPortraitListError(error)
                }
            })
        } catch (e: Exception) {
            LogWriter.writeLog("getPortraitList exception: ", e.message, "WelraTroImgSelectPresenter")
            view.showPortraitListError(e)
            return
        }
    }
    /**
     * Disposes the one model shared by both getWelratro and getPortraitList.
     */
    override fun clear(){
        model.dispose()
    }
}
