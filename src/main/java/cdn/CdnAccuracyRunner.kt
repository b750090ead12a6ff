/*
 * Calls one probe a given number of times, with a pause between calls, and turns the latencies
 * into AccuracyStats. The three tests differ only in the probe they call, and compareMethods runs
 * HEAD and then TTFB against one URL. Any negative latency counts as a failed sample.
 */
package cdn

import app.common.util.pingByHttp
import app.common.util.pingByHttpTTFB
import app.common.util.pingBySocket
import kotlinx.coroutines.delay

/**
 * CDN 测速精度测试：同一探测方式连续采样多次，统计各次延迟与平均值的偏差，
 * 看测量误差是否落在 ±30ms 之内
 */
object CdnAccuracyRunner {

    /** 允许的误差（毫秒） */
    private const val TOLERANCE_MS = 30L

    /**
     * 一组采样的统计。失败的采样（-1）不计入平均值和误差
     */
    class AccuracyStats(val method: String, val samples: List<Long>) {

        private val successSamples = samples.filter { it >= 0 }

        /** 成功的采样数 */
        val successCount: Int = successSamples.size

        /** 成功采样的平均延迟，没有成功采样时为 -1 */
        val average: Long = if (successSamples.isEmpty()) -1L else successSamples.average().toLong()

        /** 各成功采样与平均值偏差的最小值和最大值 */
        val errorRange: Pair<Long, Long> = if (successSamples.isEmpty()) {
            // With no success the range is 0 to 0 while average is -1.
            Pair(0L, 0L)
        } else {
            // Deviations are taken from the average after toLong truncates it. For example,
            // samples 10, 11 and 13 average 11.33, stored as 11, which gives errors of 1, 0 and 2
            // and a range of 0 to 2.
            val errors = successSamples.map { Math.abs(it - average) }
            Pair(errors.minOrNull() ?: 0L, errors.maxOrNull() ?: 0L)
        }

        /** 偏差在 ±30ms 内的成功采样数 */
        val withinRange: Int = successSamples.count { Math.abs(it - average) <= TOLERANCE_MS }

        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("方式: $method\n")
            builder.append("采样: ${samples.joinToString()}\n")
            builder.append("成功: $successCount/${samples.size}\n")
            builder.append("平均延迟: ${average}ms\n")
            builder.append("误差范围: ${errorRange.first}ms ~ ${errorRange.second}ms\n")
            builder.append("±${TOLERANCE_MS}ms 内: $withinRange")
            return builder.toString()
        }
    }

    suspend fun tcpPingTest(host: String, port: Int = 80, samples: Int = 10, intervalMs: Long = 300): AccuracyStats =
        sample("TCP Ping", samples, intervalMs) { pingBySocket(host, port) }

    suspend fun httpHeadTest(url: String, samples: Int = 10, intervalMs: Long = 300): AccuracyStats =
        sample("HTTP HEAD", samples, intervalMs) { pingByHttp(url) }

    suspend fun httpTtfbTest(url: String, samples: Int = 10, intervalMs: Long = 300): AccuracyStats =
        sample("HTTP TTFB", samples, intervalMs) { pingByHttpTTFB(url) }

    /**
     * 对同一地址依次跑 HTTP HEAD 和 HTTP TTFB，返回两者的对比报告
     */
    suspend fun compareMethods(url: String, samples: Int): String {
        // Sequential: TTFB starts only after every HEAD sample and pause has ended. With 10
        // samples and 300ms, the pauses alone add 2.7s to each run.
        val head = httpHeadTest(url, samples)
        val ttfb = httpTtfbTest(url, samples)
        val builder = StringBuilder()
        builder.append("=== HTTP HEAD ===\n").append(head).append("\n\n")
        builder.append("=== HTTP TTFB ===\n").append(ttfb).append("\n\n")
        // Positive when TTFB is slower; for example, HEAD at 40 and TTFB at 65 prints 25ms.
        builder.append("平均延迟差: ${ttfb.average - head.average}ms")
        return builder.toString()
    }

    private suspend fun sample(method: String, samples: Int, intervalMs: Long, probe: suspend () -> Long): AccuracyStats {
        val results = ArrayList<Long>()
        for (i in 0 until samples) {
            // There is no pause before the first probe, so n samples wait n-1 intervals. A count
            // of 0 or less gives an empty list with an average of -1.
            if (i > 0) delay(intervalMs)
            // Each probe is awaited before the next starts, so a slow probe delays the later ones
            // rather than overlapping them.
            results.add(probe())
        }
        return AccuracyStats(method, results)
    }
}
