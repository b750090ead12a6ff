/*
 * Loads one page of auction history for a chat and play through AuctionModel.getHistoryList. It
 * passes the result or the error to the view along with the requested page number, so the view can
 * tell which page a late reply belongs to. clear hands cleanup to the model.
 */
package auction.presenter

import app.net.HttpObserver
import auction.model.AuctionModel
import auction.view.AuctionHistoryView
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import mvp.BasePresenter

class AuctionHistoryPresenter(private val view: AuctionHistoryView) : BasePresenter {

    private val model = AuctionModel()

    fun loadPage(page: Int, chatId: Long, playId: Long) {
        model.getHistoryList(page, chatId, playId, object : HttpObserver<AuctionListBean>() {
            override fun onSuccess(result: AuctionListBean) {
                view.showPage(page, result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showPageError(page, e)
            }
        })
    }

    override fun clear() {
        model.clear()
    }
}
