/*
 * Loads WelviLio rank lists for an owner through its own WelviLioModel. Each outcome goes to
 * WelviLioRankView as a Result, on the same callback for success and failure.
 */
package app.lansavio

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.welvilio.WelviLioRankInfo
import welvilio.WelviLioModel
import roomview.WelviLioRankView
import mvp.BasePresenter

/**
 * 粉丝团排名相关
 */
class WelviLioRankPresenter(val mView: WelviLioRankView) : BasePresenter {
    private val welviLioModel = WelviLioModel()
    override fun clear() {
        welviLioModel.clear()
    }

    fun getWelviLioRank(
        ownerId: Long,
        rankType: Int,
        category: Int,
        type: Int,
        isRefresh: Boolean
    ) {
        // category and type go only to the model. rankType and isRefresh also go back to the view,
        // so it can tell which list the answer is for and whether the request was a refresh.
        welviLioModel.getRankList(ownerId, rankType, category, type, object : HttpObserver<WelviLioRankInfo>() {
            override fun onNext(response: HttpResponse<WelviLioRankInfo>) {
                super.onNext(response)
                mView.onRequestResult(rankType, isRefresh, Result.success(response.data))
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                mView.onRequestResult(rankType, isRefresh, Result.failure(error))
            }
        })
    }
}
