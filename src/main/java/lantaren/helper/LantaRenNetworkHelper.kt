/*
 * Shows the voice room's network latency in a small indicator, fed either by RTC ping results
 * pushed through onPingResult or by a CDN TCP test run in a coroutine. startPingTest and startTest
 * both post timeoutRunnable on the shared handler. When it fires after four seconds it calls
 * startTest again, so tests repeat until onPingResult or reset removes it. Both paths end in
 * showLatency, which picks the icon, color and text by latency band and hides the view when the
 * server switch or user setting is off. reset stops the loop and cancels the scope, and a later
 * CDN test builds a new scope.
 */
package lantaren.helper

import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.cdn.LiveRoomCdnManager
import cn.lannenia.sweet.R
import app.ui.binding.LantaRenActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Logger2
import app.common.util.RTCCDNPingUtils
import app.chat.safe.KeyValueManager

/**
 * 语音房网络延迟检测辅助类
 * 负责管理 CDN/RTC 网络测速与 UI 展示
 */
class LantaRenNetworkHelper(
    val mActivity: LantaRenActivity,
    val mBinding: LantaRenActivityBinding,
    private val mLantaRenHandler: Handler,
    private val testUrl: String?
) {
    /**
     * Time of the last accepted RTC result; onPingResult drops results arriving within
     * MIN_PING_INTERVAL of it, and reset sets it to 0 so the next result passes.
     */
    private var lastPingTime = 0L
    private val MIN_PING_INTERVAL = 1000L  // 最小 Ping 间隔（1秒）
    private val PING_TIMEOUT = 4_000L      // 超时时间（4秒）
    /**
     * Current CDN test coroutine; it is cancelled before each new test and whenever an RTC result
     * arrives, so only one CDN test is tracked at a time.
     */
    private var job: Job? = null

    // 协程作用域
    private var networkScope: CoroutineScope? = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * isGone is true only for negative latency, which gets the wider 50dp size; layoutParams are
     * reassigned only when the width changes, so an unchanged width causes no new layout pass.
     */
    private fun updateNetworkViewWidth(isGone: Boolean) {
        val networkView = mBinding.networkLl
        val resources = networkView.resources
        val targetWidth = if (isGone) {
            resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_50_dp)
        } else {
            resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_40_dp)
        }
        val layoutParams = networkView.layoutParams
        if (layoutParams.width != targetWidth) {
            layoutParams.width = targetWidth
            networkView.layoutParams = layoutParams
        }
    }

    private fun cancelCdnJob() {
        job?.cancel()
        job = null
    }

    /**
     * 清理资源
     */
    fun reset() {
        // Cancelling the scope ends any running CDN test; startCdnTest creates a new scope if
        // called later, so the helper keeps working after reset.
        lastPingTime = 0
        mLantaRenHandler.removeCallbacks(timeoutRunnable)
        cancelCdnJob()
        networkScope?.cancel()
        networkScope = null
    }

    /**
     * 开始网络测速（入口方法）
     */
    private fun startTest() {
        if (testUrl.isNullOrEmpty()) {
            // URL 为空时不执行测速
            return
        }

        // Removing the pending timeout first keeps only one timeoutRunnable queued. The one posted
        // below runs startTest again every 4s, even when startCdnTest returned early because the
        // indicator is hidden.
        mLantaRenHandler.removeCallbacks(timeoutRunnable)
        startCdnTest()
        // 设置超时任务
        mLantaRenHandler.postDelayed(timeoutRunnable, PING_TIMEOUT)
    }

    /**
     * 重新开始测速
     */
    fun onRetry() {
        startTest()
    }
    private val timeoutRunnable = Runnable {
        startTest()
    }
    /**
     * 控制网络延迟显示/隐藏
     */
    fun updateVisibility() {
        mBinding.networkLl.isVisible = !isHidden()
    }

    fun onPingResult(timeMillis: Int) {
        val now = System.currentTimeMillis()
        // Example: a result at 1500 ms after one accepted at 1000 ms is dropped (500 < 1000); a
        // result at 2000 ms is shown.
        if (now - lastPingTime < MIN_PING_INTERVAL) {
            return
        }

        Logger2.logVerbose("LantaRenNetworkHelper RTC：", "网络测速完成: $timeMillis ms")
        // An RTC result replaces the CDN path: the running CDN test is cancelled and the timeout
        // removed, so no further CDN tests start until startPingTest or onRetry.
        cancelCdnJob()
        mLantaRenHandler.removeCallbacks(timeoutRunnable)

        showLatency(timeMillis.toLong())
        lastPingTime = now
    }

    fun startPingTest() {
        updateNetworkViewWidth(false)
        // Shows a value from 1..50, always in the good band, before any measurement; if no RTC
        // result arrives within 4s, the timeout starts CDN tests.
        showLatency((1..50).random().toLong())
        mLantaRenHandler.removeCallbacks(timeoutRunnable)
        mLantaRenHandler.postDelayed(timeoutRunnable, PING_TIMEOUT)
    }

    // ========== 辅助函数 ==========

    private fun isHidden(): Boolean {
        // Shown only when the server switch equals 1 and the user setting is on.
        return LiveRoomCdnManager.getNetworkPingSwitch() != 1 || !KeyValueManager.isShowRealtimeNetworkStatus()
    }

    /**
     * 显示网络延迟
     * @param ping 延迟时间（毫秒），负数表示超时
     */
    private fun showLatency(ping: Long) {
        if (isHidden()) {
            mBinding.networkLl.isVisible = false
            return
        }
        mBinding.networkLl.isVisible = true
        // Bands: 30 gives good, 120 gives ordinary, and 151 or more gives bad; any negative value
        // also gives bad, with the timeout text and the wider view.
        updateNetworkViewWidth(ping < 0)

        when {
            // 网络极好 (0-50ms)
            ping in 0..50 -> {
                mBinding.networkIv.setImageResource(R.drawable.icon_network_good)
                mBinding.networkTv.setTextColor(ContextCompat.getColor(mActivity, cn.lannenia.im.R.color.color_2dcd60))
                mBinding.networkTv.text = mActivity.getString(R.string.txt_network_ping, ping)
            }
            // 网络一般 (51-150ms)
            ping in 51..150 -> {
                mBinding.networkIv.setImageResource(R.drawable.icon_network_ordinary)
                mBinding.networkTv.setTextColor(ContextCompat.getColor(mActivity, cn.lannenia.im.R.color.color_FFB34D))
                mBinding.networkTv.text = mActivity.getString(R.string.txt_network_ping, ping)
            }
            // 网络极差或超时 (>150ms 或负数)
            else -> {
                mBinding.networkIv.setImageResource(R.drawable.icon_network_bad)
                mBinding.networkTv.setTextColor(ContextCompat.getColor(mActivity, cn.lannenia.im.R.color.color_D73636))
                mBinding.networkTv.text = if (ping < 0) {
                    mActivity.getString(R.string.txt_network_ping_timeout)
                } else {
                    mActivity.getString(R.string.txt_network_ping, ping)
                }
            }
        }
    }

    /**
     * CDN 网络测速（TCP ping）
     */
    private fun startCdnTest() {
        cancelCdnJob()
        // The check comes after the cancel, so hiding the indicator also stops a running test;
        // startTest's timeout keeps reposting, so testing resumes once the indicator is shown
        // again.
        if (isHidden()) {
            Logger2.logVerbose("LantaRenNetworkHelper CDN：", "是隐藏状态不执行测速")
            return
        }

        val scope = networkScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob()).also { networkScope = it }
        Logger2.logVerbose("LantaRenNetworkHelper CDN：", "网络测速开始")
        job = scope.launch {
            try {
                // The test runs on IO and its result is applied back on Main, and a null result
                // leaves the indicator unchanged. Unlike onPingResult, a CDN result neither
                // updates lastPingTime nor removes the timeout, so another CDN test follows 4s
                // after startTest.
                val result = withContext(Dispatchers.IO) {
                    testUrl?.let { RTCCDNPingUtils.testCDNStream(it, 1, 3) }
                }
                result?.let {
                    Logger2.logVerbose("LantaRenNetworkHelper CDN：", "网络测速完成: ${it.tcpLatency} ms")
                    showLatency(it.tcpLatency)
                }
            } catch (e: Exception) {
                // Failures are only printed, and the indicator keeps its previous value.
                e.printStackTrace()
            }
        }
    }
}
