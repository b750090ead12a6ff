/*
 * Loads one page of pending auctions for a chat and slot through AuctionModel.getPendingList. It
 * reports success or failure to the view along with the page it asked for, so replies can be
 * matched to pages. clear hands cleanup to the model.
 */
package auction.presenter

import app.net.HttpObserver
import auction.model.AuctionModel
import auction.view.AuctionListView
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import mvp.BasePresenter

class AuctionListPresenter(private val view: AuctionListView) : BasePresenter {

    private val model = AuctionModel()

    fun loadPage(page: Int, chatId: Long, slotId: Long) {
        model.getPendingList(page, chatId, slotId, object : HttpObserver<AuctionListBean>() {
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
