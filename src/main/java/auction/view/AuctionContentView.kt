package auction.view

import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionActionResult
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionApplyConfig
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The auction apply dialog: its form config, the gifts of a chosen relation, and the apply result.
 */
interface AuctionContentView : BaseView<FragmentEvent> {

    fun bindConfig(config: AuctionApplyConfig?)

    fun onConfigLoaded(config: AuctionApplyConfig?)

    fun onConfigError(throwable: Throwable)

    fun onApplyResult(result: AuctionActionResult?)

    fun onLoadError(throwable: Throwable)

    /** The presenter's results, under the names it hands them on by. */
    fun showApplyConfig(config: AuctionApplyConfig?) = bindConfig(config)

    fun showGifts(config: AuctionApplyConfig?) = onConfigLoaded(config)

    fun showError(error: Throwable) = onConfigError(error)

    fun showApplyResult(result: AuctionActionResult?) = onApplyResult(result)

    fun showApplyError(error: Throwable) = onLoadError(error)
}
