/*
 * A bottom-sheet debug dialog that runs latency tests against an address typed by the user and
 * shows a statistics text plus a one-line verdict. Each of the five buttons follows the same path.
 * It reads and checks the URL field, cancels the previous job and disables the buttons. It then
 * runs the measurement on the IO dispatcher inside a new Main-scope coroutine, writes the result
 * and status back on Main, and re-enables the buttons in `finally`. `testJob` is the only shared
 * state, and it is cancelled when the view is destroyed.
 */
package cn.lannenia.peanut.module.debug

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import cdn.CdnAccuracyRunner
import app.common.util.RTCCDNPingUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.CdnPingTestBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog.support.TextInputUtils

class CDNPingTestDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "CDNPingTestDialog"

        /**
         * Any dialog already registered under the tag is dismissed before a new instance is shown.
         * An exception from `show` (for example after state has been saved) is only printed, and
         * the new instance is returned whether or not it was attached.
         */
        fun show(fragManager: FragmentManager): CDNPingTestDialog? {
            val exists = fragManager.findFragmentByTag("CDNPingTestDialog") as? CDNPingTestDialog
            exists?.dismissAllowingStateLoss()

            val dialog = CDNPingTestDialog()
            try {
                dialog.show(fragManager, "CDNPingTestDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }

    /**
     * Inflated on first access, which happens in `onCreateView`; every later use reads the same
     * view tree.
     */
    private val binding by lazy { CdnPingTestBinding.inflate(layoutInflater) }
    /**
     * Tracks only the most recently launched test. The coroutines run in a standalone Main scope
     * not tied to the fragment lifecycle, so cancelling this job is what stops them.
     */
    private var testJob: kotlinx.coroutines.Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back press or an outside touch dismiss the dialog.
        isCancelable = true
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.btnTestTcp.setOnClickListener { startTcpPingTest() }
        binding.btnTestHttpHead.setOnClickListener { startHttpHeadTest() }
        binding.btnTestHttpTtfb.setOnClickListener { startHttpTtfbTest() }
        binding.btnCompareMethods.setOnClickListener { startCompareTest() }
        binding.btnTestCdnStream.setOnClickListener { startStreamTest() }
        binding.etTestUrl.setText("rtmp://cdn.example/live/stream")
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height is 70% of the screen, e.g. 2400 px tall gives (2400 * 0.7).toInt() = 1680 px,
        // anchored to the bottom at full width.
        attributes.height = (resources.displayMetrics.heightPixels * 0.7).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here keeps a running test from writing its result into a view that has
        // already been torn down.
        cancelTest()
    }

    private fun cancelTest() {
        testJob?.cancel()
    }

    // Sample count from the input, clamped to 1..100; 20 when empty or not a number
    private fun getSampleCount(): Int {
        val countStr = TextInputUtils.getTrimmedText(binding.etTestCount)
        return if (TextUtils.isEmpty(countStr)) {
            20
        } else {
            try {
                // Examples: "500" gives 100, "0" gives 1, and "abc" throws `NumberFormatException`
                // and falls back to 20.
                countStr.toInt().coerceIn(1, 100)
            } catch (e: Exception) {
                20
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // All five buttons are disabled together, so no second test can be started from the UI
        // while one runs; every test's `finally` turns them back on.
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnTestTcp.isEnabled = !loading
        binding.btnTestHttpHead.isEnabled = !loading
        binding.btnTestHttpTtfb.isEnabled = !loading
        binding.btnCompareMethods.isEnabled = !loading
        binding.btnTestCdnStream.isEnabled = !loading
    }

    private fun setStatus(msg: String) {
        binding.tvStatus.text = msg
    }

    private fun setResult(result: String) {
        binding.tvResult.text = result
    }

    private fun startTcpPingTest() {
        val url = TextInputUtils.getTrimmedText(binding.etTestUrl)
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(requireContext(), "请输入测试URL", Toast.LENGTH_SHORT).show()
            return
        }

        val samples = getSampleCount()
        // If no host can be extracted, only a toast is shown and no job is launched.
        val host = RTCCDNPingUtils.extractHost(url)
        if (host == null) {
            Toast.makeText(requireContext(), "无法提取域名", Toast.LENGTH_SHORT).show()
            return
        }

        testJob?.cancel()
        setLoading(true)
        setStatus("正在测试 TCP Ping...")

        testJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // HTTPS uses port 443, anything else port 80
                val port = if (url.startsWith("https://")) 443 else 80
                // The blocking network work runs on IO; the returned stats are handled back on
                // Main, where the view setters are called.
                val stats = withContext(Dispatchers.IO) {
                    CdnAccuracyRunner.tcpPingTest(host, port = port, samples = samples, intervalMs = 300)
                }
                setResult(stats.toString())
                setStatus("TCP Ping 测试完成")
                // The "completed" status set just above is replaced at once, so only this verdict
                // stays visible. The check compares the second element of `errorRange` against 30
                // ms; e.g. 25 gives ✅ and 42 gives ⚠️ with "±42ms".
                if (stats.errorRange.second <= 30L) {
                    setStatus("✅ TCP Ping 误差在 ±30ms 范围内")
                } else {
                    setStatus("⚠️ TCP Ping 误差超出 ±30ms 范围，实际误差: ±${stats.errorRange.second}ms")
                }
            } catch (e: Exception) {
                setStatus("测试失败: ${e.message}")
                setResult("错误: ${e.message}")
            } finally {
                // Runs on success, failure and cancellation alike, so the progress bar never stays
                // up after the coroutine ends.
                setLoading(false)
            }
        }
    }

    private fun startHttpHeadTest() {
        val url = TextInputUtils.getTrimmedText(binding.etTestUrl)
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            Toast.makeText(requireContext(), "请输入有效的HTTP/HTTPS URL", Toast.LENGTH_SHORT).show()
            return
        }

        val samples = getSampleCount()
        testJob?.cancel()
        setLoading(true)
        setStatus("正在测试 HTTP HEAD...")

        testJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val stats = withContext(Dispatchers.IO) {
                    CdnAccuracyRunner.httpHeadTest(url, samples = samples, intervalMs = 300)
                }
                setResult(stats.toString())
                setStatus("HTTP HEAD 测试完成")

                // Computed in Double because of 100.0. Example: 16 of 20 successes within range
                // gives 80.0, which shows ✅. With zero successes and zero within range, 0.0 / 0 is
                // NaN, which is reported as all tests failed.
                val accuracy = stats.withinRange * 100.0 / stats.successCount
                if (accuracy.isNaN()) {
                    setStatus("❌ HTTP HEAD 所有测试均失败")
                } else if (accuracy >= 80.0) {
                    // One decimal place is shown, e.g. 80.0 or 66.7.
                    setStatus("✅ HTTP HEAD 有 ${String.format("%.1f", accuracy)}% 的测试在 ±30ms 范围内")
                } else {
                    setStatus("⚠️ HTTP HEAD 只有 ${String.format("%.1f", accuracy)}% 的测试在 ±30ms 范围内")
                }
            } catch (e: Exception) {
                setStatus("测试失败: ${e.message}")
                setResult("错误: ${e.message}")
            } finally {
                setLoading(false)
            }
        }
    }

    private fun startHttpTtfbTest() {
        val url = TextInputUtils.getTrimmedText(binding.etTestUrl)
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            Toast.makeText(requireContext(), "请输入有效的HTTP/HTTPS URL", Toast.LENGTH_SHORT).show()
            return
        }

        val samples = getSampleCount()
        testJob?.cancel()
        setLoading(true)
        setStatus("正在测试 HTTP TTFB（改进版）...")

        testJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val stats = withContext(Dispatchers.IO) {
                    CdnAccuracyRunner.httpTtfbTest(url, samples = samples, intervalMs = 300)
                }
                setResult(stats.toString())
                setStatus("HTTP TTFB 测试完成")

                // Same ratio and thresholds as the HEAD test: NaN means no sample succeeded, 80%
                // or more gives ✅, and anything below that gives ⚠️.
                val accuracy = stats.withinRange * 100.0 / stats.successCount
                if (accuracy.isNaN()) {
                    setStatus("❌ HTTP TTFB 所有测试均失败")
                } else if (accuracy >= 80.0) {
                    setStatus("✅ HTTP TTFB 有 ${String.format("%.1f", accuracy)}% 的测试在 ±30ms 范围内")
                } else {
                    setStatus("⚠️ HTTP TTFB 只有 ${String.format("%.1f", accuracy)}% 的测试在 ±30ms 范围内")
                }
            } catch (e: Exception) {
                setStatus("测试失败: ${e.message}")
                setResult("错误: ${e.message}")
            } finally {
                setLoading(false)
            }
        }
    }

    private fun startCompareTest() {
        val url = TextInputUtils.getTrimmedText(binding.etTestUrl)
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            Toast.makeText(requireContext(), "请输入有效的HTTP/HTTPS URL", Toast.LENGTH_SHORT).show()
            return
        }

        val samples = getSampleCount()
        testJob?.cancel()
        setLoading(true)
        setStatus("正在对比测试 HTTP HEAD vs HTTP TTFB...")

        testJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The comparison returns a ready-made text that is shown unchanged. No ratio
                    // is derived from it, so only a completion status is set.
                    CdnAccuracyRunner.compareMethods(url, samples)
                }
                setResult(result)
                setStatus("对比测试完成")
            } catch (e: Exception) {
                setStatus("测试失败: ${e.message}")
                setResult("错误: ${e.message}")
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Any non-empty address is accepted here, with no scheme check and no sample count.
     */
    private fun startStreamTest() {
        val url = TextInputUtils.getTrimmedText(binding.etTestUrl)
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(requireContext(), "请输入CDN拉流地址", Toast.LENGTH_SHORT).show()
            return
        }

        testJob?.cancel()
        setLoading(true)
        setStatus("正在测试 CDN 拉流...")

        testJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // Returns either a result object or null; both cases are handled after the
                    // switch back to Main.
                    RTCCDNPingUtils.testCDNStreamOrNull(url)
                }

                // When testCdnStream returns null, this block is skipped and a failure status is
                // shown below.
                result?.let {
                    val builder = StringBuilder()
                    builder.append("=== CDN 拉流测试结果 ===\n\n")
                    builder.append(it.toString())
                    builder.append("\n\n")

                    builder.append("协议: ${it.protocol.name}\n")

                    builder.append("域名: ${it.domain}\n")

                    val pingResult = it.pingResult
                    // Ping time is listed only when a ping result exists and reports success.
                    if (pingResult != null && pingResult.success) {
                        builder.append("Ping延迟: ${pingResult.avgTime}ms\n")
                    }

                    // Each latency line is written only for values above zero; a zero or negative
                    // value leaves that line out of the report.
                    if (it.tcpLatency > 0) {
                        builder.append("TCP延迟: ${it.tcpLatency}ms\n")
                    }

                    if (it.httpTTFBLatency > 0) {
                        builder.append("HTTP TTFB延迟: ${it.httpTTFBLatency}ms\n")
                    }

                    if (it.httpLatency > 0) {
                        builder.append("HTTP延迟: ${it.httpLatency}ms\n")
                    }

                    setResult(builder.toString())
                    setStatus("CDN 拉流测试完成")
                }
                // Only the status changes in this case, so the result area keeps whatever text the
                // previous test left there.
                if (result == null) {
                    setStatus("测试失败: 无法测试该地址")
                }
            } catch (e: Exception) {
                setStatus("测试失败: ${e.message}")
                setResult("错误: ${e.message}")
            } finally {
                // Buttons are re-enabled here whether the stream test returned a result, returned
                // null or threw.
                setLoading(false)
            }
        }
    }
}
