package auction.view

import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The auction record page: the finished auctions, page by page.
 */
interface AuctionHistoryView : BaseView<FragmentEvent> {

    fun onLoadSuccess(type: Int, bean: AuctionListBean?)

    fun onLoadFailed(type: Int, throwable: Throwable)

    /** A loaded page, under the name the presenter hands it on by. */
    fun showPage(page: Int, result: AuctionListBean?) = onLoadSuccess(page, result)

    fun showPageError(page: Int, error: Throwable) = onLoadFailed(page, error)
}
