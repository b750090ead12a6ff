package cn.lannenia.peanut.webview

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ApplyLotteryArgsInfoBean
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.util.UiUtils
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException

/**
 * Callback for sending a lottery gift.
 *
 * Passes the result to the delegate's callback, hands error code 6600
 * to [WebViewDelegate.retryLotteryGift] and shows a toast for other errors.
 */
class LotterySendGiftCallback(
    private val delegate: WebViewDelegate,
    private val args: ApplyLotteryArgsInfoBean
) : NetErrorSubscriber<LotterySendGiftBean>(0) {

    override fun onNext(result: LotterySendGiftBean?) {
        // Loading is cleared before the null check, so a null result still ends the loading state.
        delegate.isLoading = false
        if (result == null) return

        // A missing delay is passed as 0.
        delegate.callback.onGiftSent(result, args.delay ?: 0L)
    }

    override fun onError(e: ApiException) {
        delegate.isLoading = false

        // Code 6600 triggers a retry instead of a toast; loading is already cleared before the
        // retry starts.
        if (e.code == 6600) {
            delegate.retryLotteryGift()
            return
        }

        // Falls back to the generic server error text when the exception has no message.
        val msg = e.message ?: delegate.activity.getString(R.string.server_error)
        UiUtils.showToast(msg)
    }
}
