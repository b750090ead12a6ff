/*
 * Runs one exit request at a time. exitWelviLio checks the id, shows loading and calls
 * WelviLioModel. On success it updates LantaRenManager with the returned data before telling the
 * view, and every failure goes through finishExitError.
 */
package app.welvilio

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.net.HttpObserver
import welvilio.WelviLioModel
import contract.FendeTixListView
import mvp.BasePresenter

/**
 * 粉丝团退团逻辑类
 */
class WelviLioExitPresenter(private val mView: FendeTixListView) : BasePresenter {
    private val welviLioModel = WelviLioModel()
    /**
     * True while a request is in flight; it is cleared on success, on failure or by clear().
     */
    private var exiting: Boolean = false

    /**
     * 退团
     */
    fun exitWelviLio(welviLioId: Long) {
        if (exiting) {
            return
        }
        // A non-positive id fails at once with a null message, and no request is sent.
        if (welviLioId <= 0) {
            finishExitError(null)
            return
        }
        exiting = true
        mView.showExitLoading(true)
        welviLioModel.getEntryInfo(welviLioId, object : HttpObserver<WelviLioEntryInfo>() {
            override fun onNext(t: HttpResponse<WelviLioEntryInfo>) {
                super.onNext(t)
                exiting = false
                mView.showExitLoading(false)
                // LantaRenManager is updated before the view is told of success.
                LantaRenManager.getInstance().updateWelviLio(t.data)
                mView.onExitWelviLioSuccess()
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                finishExitError(e.message)
            }
        })
    }

    override fun clear() {
        welviLioModel.clear()
        exiting = false
    }

    private fun finishExitError(s: String?) {
        exiting = false
        mView.showExitLoading(false)
        mView.onExitWelviLioFailed(s)
    }
}
