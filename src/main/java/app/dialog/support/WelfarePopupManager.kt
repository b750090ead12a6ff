/*
 * Schedules and shows the welfare popup. startTimer replaces any running countdown with a
 * three-second one, and its finish fetches welfare info for the activity. The result opens
 * WelfarePayDialog when pay is enabled. Otherwise the response's button image is decoded as SVGA
 * from its URL, and WelfareInfoDialog opens only once decoding succeeds. One timer field is shared
 * by startTimer, cancelTimer and the countdown itself.
 */
package app.dialog.support

import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import app.util.SpUtils
import cn.lannenia.peanut.bean.WelfareInfoResponse
import cn.lannenia.peanut.dialog.WelfareInfoDialog
import cn.lannenia.peanut.dialog.WelfarePayDialog
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import navigation.ActivityNavigator
import app.net.HttpObserver as ApiSubscriber
import toast.ToastUtils
import java.net.MalformedURLException
import java.net.URL

object WelfarePopupManager {

    /**
     * Holds at most one countdown. It is reset to null when that countdown finishes or is
     * cancelled.
     */
    private var timer: CountDownTimer? = null

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun startTimer(activity: FragmentActivity?) {
        if (activity != null) {
            // The old countdown is cancelled before being replaced; otherwise it would still
            // finish and fetch a second time.
            timer?.cancel()
            timer = CountdownTimerTask(activity)
            timer?.start()
        }
    }

    fun fetchWelfareInfo(activity: FragmentActivity?) {
        activity ?: return
        // Each fetch creates its own WelfareRepository.
        WelfareRepository().getWelfareInfo(AccountManager.getUid4(), WelfareInfoSubscriber(activity))
    }

    /**
     * Type 1 from a switch shows unless "showOnGiftSendDialog" is stored true. Type 1 otherwise
     * shows when enterTime is 2 or 3, and any other enterTime falls through. Types 2 and 3 show
     * only when enterTime is 1. Example: type 1 with enterTime 1 falls through and fails the 2..3
     * check, giving false.
     */
    fun shouldShowWelfare(fromSwitch: Boolean = false): Boolean {
        val welfareType = UiUtils.getWelfarePopupType()
        if (welfareType == 1L) {
            if (fromSwitch) {
                return !SpUtils.getBoolean("showOnGiftSendDialog")
            }
            val enterTime = SpUtils.getLong("enterTime")
            if (enterTime == 2L || enterTime == 3L) {
                return true
            }
        }
        return welfareType in 2L..3L && SpUtils.getLong("enterTime") == 1L
    }

    /**
     * Runs 3000 ms with 1000 ms ticks. Ticks do nothing, so only the finish matters.
     */
    private class CountdownTimerTask(private val activity: FragmentActivity) : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            fetchWelfareInfo(activity)
            // Clears the shared field so a later startTimer or cancelTimer does not act on a
            // finished countdown.
            timer?.cancel()
            timer = null
        }
    }

    private class WelfareInfoSubscriber(private val activity: FragmentActivity) : ApiSubscriber<WelfareInfoResponse>() {
        override fun onStart() {}

        /**
         * The error description is shown to the user as a toast.
         */
        override fun onError(des: String, code: String) {
            ToastUtils.showAppTextToast(des)
        }

        override fun onCancel() {}

        /**
         * A null response shows nothing.
         */
        override fun onSuccess(response: WelfareInfoResponse?) {
            response?.let {
                if (UiUtils.isWelfarePayEnabled()) {
                    val args = bundleOf("welfareInfo" to it)
                    ActivityNavigator.showDialog(activity, WelfarePayDialog::class.java, args)
                    return
                }
                val buttonUrl = try {
                    URL(it.button_image)
                } catch (e: MalformedURLException) {
                    // A malformed button URL ends the flow without showing any dialog.
                    return
                }
                SVGAParser.shareParser().decodeFromURL(
                    buttonUrl,
                    ButtonImageLoadListener(activity, it)
                )
            }
        }

        override fun onComplete() {}

        override fun onFinish() {}

        private class ButtonImageLoadListener(
            private val activity: FragmentActivity,
            private val response: WelfareInfoResponse,
        ) : SVGAParser.ParseCompletion {
            /**
             * The decoded entity is not read. Successful decoding only gates showing the info
             * dialog, while a decode error shows nothing.
             */
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val args = bundleOf("welfareInfo" to response)
                ActivityNavigator.showDialog(activity, WelfareInfoDialog::class.java, args)
            }

            override fun onError() {}
        }
    }
}
