/*
 * Pages through WelviLio records for an owner with its own WelviLioModel. Every outcome goes to
 * WelviLioRecordView.onRecordsLoaded as a Result.
 */
package app.lansavio

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.welvilio.WelviLioRecordInfo
import welvilio.WelviLioModel
import roomview.WelviLioRecordView
import mvp.BasePresenter

/**
 * 粉丝团记录
 */
class WelviLioRecordPresenter(val mView: WelviLioRecordView) : BasePresenter {
    private val welviLioModel = WelviLioModel()
    override fun clear() {
        welviLioModel.clear()
    }

    fun getWelviLioRecords(ownerId: Long, action: Long, page: Int, isRefresh: Boolean) {
        // page goes only to the model. isRefresh is captured and returned with the result, so the
        // view knows whether it asked for a refresh or for a further page.
        welviLioModel.getRecordList(
            ownerId,
            action,
            page,
            object : HttpObserver<BasePageBean<WelviLioRecordInfo>>() {
                override fun onNext(response: HttpResponse<BasePageBean<WelviLioRecordInfo>>) {
                    super.onNext(response)
                    mView.onRecordsLoaded(isRefresh, Result.success(response.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onRecordsLoaded(isRefresh, Result.failure(e))
                }
            })
    }
}
