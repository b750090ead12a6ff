package auction.view

import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The pending auctions page, page by page.
 */
interface AuctionListView : BaseView<FragmentEvent> {

    fun onAuctionListLoaded(page: Int, data: AuctionListBean?)

    fun onLoadFailed(page: Int, throwable: Throwable)

    /** A loaded page, under the name the presenter hands it on by. */
    fun showPage(page: Int, result: AuctionListBean?) = onAuctionListLoaded(page, result)

    fun showPageError(page: Int, error: Throwable) = onLoadFailed(page, error)
}
