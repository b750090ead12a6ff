/*
 * Sends disco data to the server through LantaRenDiscoApi and routes each outcome to
 * DiscoQuestionView. Both post methods attach an HttpObserver. On success it hands the raw body to
 * the view. On a server failure it passes the message with true, and on a network failure an empty
 * message with false. clear() cancels whatever requests the API still has open.
 */
package app.disco.presenter

import app.disco.DiscoQuestionView
import evrivo.LantaRenDiscoApi
import mvp.BasePresenter
import app.net.HttpObserver
import cn.lannenia.peanut.bean.LantaRenDiscoBody

class DiscoInfoPresenter(val mView: DiscoQuestionView) : BasePresenter {
    private val mLantaRenEvriVo: LantaRenDiscoApi = LantaRenDiscoApi()

    /**
     * 清空请求
     */
    override fun clear() {
        mLantaRenEvriVo.cancelRequests()
    }

    /**
     * 提交迪厅信息
     */
    fun postLantaRenDiscoInfo(mLantaRenDiscoBody: LantaRenDiscoBody) {
        mLantaRenEvriVo.updateDisco(mLantaRenDiscoBody, object : HttpObserver<Any?>() {

            override fun onSuccess(bean: Any?) {
                mView.showQuestionError(bean)
            }

            override fun onFail(errorMsg: String, errorCode: String) {
                mView.setQuestionEnabled(errorMsg, true)
            }

            override fun onNetError() {
                mView.setQuestionEnabled("", false)
            }
        })
    }

    /**
     * 关闭迪厅
     */
    fun postCloseLantaRenDiscoInfo(mLantaRenDiscoBody: LantaRenDiscoBody) {
        // Closing goes through createDisco, and its results reach the showQuestion methods rather
        // than the ones used by postLantaRenDiscoInfo.
        mLantaRenEvriVo.createDisco(mLantaRenDiscoBody, object : HttpObserver<Any?>() {

            override fun onSuccess(bean: Any?) {
                mView.showQuestionList(bean)
            }

            override fun onFail(errorMsg: String, errorCode: String) {
                mView.showQuestionResult(errorMsg, true)
            }

            override fun onNetError() {
                mView.showQuestionResult("", false)
            }
        })
    }

}
