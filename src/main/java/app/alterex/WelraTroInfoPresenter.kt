package app.alterex

import alterex.WelraTroModel
import app.net.HttpObserver
import avatarview.AIAvatarInfoView
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import mvp.BasePresenter

class WelraTroInfoPresenter(private val view: AIAvatarInfoView):BasePresenter {
    private val model = WelraTroModel()
    /**
     * Passes raw throwables to showError, and calls getWelraTroInfo without the second argument
     * used in WelraTroHomePresenter.
     */
    fun getWelratro(){
        try {
            model.getWelraTroInfo(object : HttpObserver<WelraTroInfoBean>() {
                // The bean may be null; any exception from showWelraTroInfo is logged and shown
                // instead of escaping the callback.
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
    override fun clear(){
        model.dispose()
    }
}
