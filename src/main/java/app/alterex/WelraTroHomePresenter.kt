/*
 * Drives an AIAvatarHomeView from two network sources: a WelraTroModel for the avatar info and a
 * MakeFriendRepository for the delete result. Each request takes an HttpObserver whose callbacks
 * push results or errors straight to the view. Unlike the sibling presenters, getWelratro converts
 * failures with toErrorInfo before showing them. clear disposes only the model, so a pending
 * repository request is not cancelled by it.
 */
package app.alterex

import alterex.WelraTroModel
import app.makefriend.MakeFriendRepository
import app.net.HttpObserver
import avatarview.AIAvatarHomeView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import app.ext.errorResult
import errors.toErrorInfo
import mvp.BasePresenter

class WelraTroHomePresenter(private val view:AIAvatarHomeView) : BasePresenter {
    private val model = WelraTroModel()
    private val makeFriendRepository = MakeFriendRepository()
    fun deleteMakeCardVoice() {
        // Success reports true to the view whatever the response body holds; any failure goes to
        // onDeleteResult after being passed through errorResult.
        makeFriendRepository.getMakeFriendSummary(object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                view.onDeleteResult(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onDeleteResult(errorResult(e))
            }
        })
    }
    fun getWelratro(){
        try {
            // The info request is made with "user_profile" as its second argument.
            model.getWelraTroInfo(object : HttpObserver<WelraTroInfoBean>() {
                // The bean may be null and is forwarded as is; an exception thrown by the view
                // while rendering is logged and shown as an error instead of escaping the
                // callback.
                override fun h(bean: WelraTroInfoBean?) {
                    try {
                        view.showWelraTroInfo(bean)
                    } catch (e: Exception) {
                        LogWriter.writeLog("onResponseSuccess error: ", e.message, "WelraTroHomePresenter")
                        view.showError(toErrorInfo(e))
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    LogWriter.writeLog("getWelratro error: ", error.message, "WelraTroHomePresenter")
                    view.showError(toErrorInfo(error))
                }
            }, "user_profile")
        } catch (e: Exception) {
            LogWriter.writeLog("getWelratro exception: ", e.message, "WelraTroHomePresenter")
            view.showError(toErrorInfo(e))
            return
        }
    }

    override fun clear() {
        model.dispose()
    }
}
