/*
 * Loads the program list for one disco and hands it to DiscoProgramView. Success passes the
 * possibly null bean straight through. A server failure passes its message with true, and a
 * network failure an empty message with false. clear() cancels pending requests.
 */
package app.disco.presenter

import app.disco.DiscoProgramView
import evrivo.LantaRenDiscoApi
import mvp.BasePresenter
import app.net.HttpObserver
import cn.lannenia.peanut.bean.DiscoProgramListBean

class DiscoProgramPresenter(val mView: DiscoProgramView) : BasePresenter {
    private val mLantaRenEvriVo: LantaRenDiscoApi = LantaRenDiscoApi()

    /**
     * 清空请求
     */
    override fun clear() {
        mLantaRenEvriVo.cancelRequests()
    }

    /**
     * 获取迪厅节目列表
     */
    fun getLantaRenDiscoProgramList(lantaRenId: Long, discoId: Long) {
        mLantaRenEvriVo.getDiscoProgramList(lantaRenId, discoId, object : HttpObserver<DiscoProgramListBean?>() {
            override fun onSuccess(bean: DiscoProgramListBean?) {
                mView.showProgramList(bean)
            }

            override fun onFail(errorMsg: String, errorCode: String) {
                mView.setProgramEnabled(errorMsg, true)
            }

            override fun onNetError() {
                mView.setProgramEnabled("", false)
            }
        })
    }

}
