/*
 * Probes CDN stream URLs for reachability and latency. detectProtocol and extractHost classify a
 * URL and pull out its host. testCDNStream uses both on the IO dispatcher, then runs a ping, a TCP
 * connect and, for HTTP-FLV, HLS and DASH only, two HTTP checks, and folds the outcomes into a
 * copy of one CDNTestResult. testMultipleCDNStreams runs one test per URL concurrently, and
 * buildReport turns any list of results into a text summary.
 */
package app.common.util

import app.util.Logger2
import cn.lannenia.common.bean.CDNTestResult
import cn.lannenia.common.bean.StreamProtocol
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * CDN 拉流测试工具
 * 用于测试 CDN 拉流地址的连通性和延迟
 * 支持 RTMP, HTTP-FLV, HLS, DASH 等流媒体协议
 */
object RTCCDNPingUtils {

    const val TAG = "RTCCDNPingUtils"

    /**
     * 检测流协议类型
     */
    fun detectProtocol(streamUrl: String): StreamProtocol {
        // Branch order decides ties: any URL containing "flv" anywhere, even one ending in .m3u8,
        // is classed HTTP_FLV because that check runs before the HLS and DASH ones.
        return when {
            streamUrl.startsWith("rtmp://") -> StreamProtocol.RTMP
            streamUrl.contains(".flv") || streamUrl.contains("flv") -> StreamProtocol.HTTP_FLV
            streamUrl.contains(".m3u8") -> StreamProtocol.HLS
            streamUrl.contains(".mpd") -> StreamProtocol.DASH
            else -> StreamProtocol.UNKNOWN
        }
    }

    /**
     * 从流地址中提取域名
     */
    fun extractHost(streamUrl: String): String? {
        // The JDK URL class has no default rtmp handler, so rtmp addresses throw here and reach
        // the regex fallback.
        return try {
            // 使用 URL 类提取域名
            val url = java.net.URL(streamUrl)
            url.host
        } catch (e: Exception) {
            // 如果使用 URL 失败,尝试正则提取
            try {
                val pattern = Pattern.compile("^(?:rtmp|http|https)://([^/]+)")
                val matcher = pattern.matcher(streamUrl)
                if (matcher.find()) {
                    // 去掉可能的端口号
                    matcher.group(1)?.split(":")?.get(0)
                } else {
                    Logger2.logVerbose(TAG, "Extract domain error: cannot match pattern for $streamUrl")
                    null
                }
            } catch (ex: Exception) {
                ErrorLogger.logError("Extract domain error: ", ex.message, TAG, ex)
                null
            }
        }
    }

    /**
     * 测试单个 CDN 流地址
     * 
     * @param streamUrl 流地址(RTMP/HTTP-FLV/HLS/DASH等)
     * @param packetCount ping 包数量(默认4个)
     * @param timeoutSeconds 超时时间(秒)
     * @return 测试结果
     */
    suspend fun testCDNStream(
        streamUrl: String,
        packetCount: Int = 4,
        timeoutSeconds: Int = 5
    ): CDNTestResult = withContext(Dispatchers.IO) {
        val domain = extractHost(streamUrl)
        val protocol = detectProtocol(streamUrl)
        val result = CDNTestResult(streamUrl, domain ?: "unknown", protocol)
        // Without a host no network test is attempted; the result keeps the "unknown" domain.
        if (domain == null) {
            return@withContext result.copy(success = false, error = "无法提取域名")
        }

        try {
            // For example, the default 5 seconds becomes 5000 ms for the socket and HTTP checks.
            val timeoutMs = timeoutSeconds * 1000

            // 1. 普通ping测试
            val pingResult = pingByCommand(domain, packetCount, timeoutSeconds)

            // 2. TCP连接测试
            val defaultPort = when {
                // The port is picked from the scheme only, so a port written in the URL is not
                // used.
                streamUrl.startsWith("rtmp://") -> 1935
                streamUrl.startsWith("https://") -> 443
                else -> 80
            }
            val tcpLatency = pingBySocket(domain, defaultPort, timeoutMs)

            // 3. 协议相关测试
            var httpLatency = -1L
            var httpTTFBLatency = -1L

            // RTMP/未知协议跳过 HTTP 测试
            if (protocol != StreamProtocol.RTMP && protocol != StreamProtocol.UNKNOWN) {
                httpTTFBLatency = pingByHttpTTFB(streamUrl, timeoutMs)
                httpLatency = pingByHttp(streamUrl, timeoutMs)
            }
            // 任一测试成功即认为 CDN 可用
            val success = (pingResult?.success ?: false)
                    || (httpLatency > 0)
                    || (httpTTFBLatency > 0)
                    || (tcpLatency > 0)

            // Success is true if any one of the checks succeeds, even when the others fail.
            result.copy(
                pingResult = pingResult,
                tcpLatency = tcpLatency,
                httpLatency = httpLatency,
                httpTTFBLatency = httpTTFBLatency,
                success = success
            )
        } catch (e: Exception) {
            Logger2.logVerboseWithError(TAG, "Test CDN stream error: ${e.message}", e)
            // Any exception thrown by the checks is reported as a failed result, not rethrown.
            result.copy(
                success = false,
                error = e.message
            )
        }
    }

    /**
     * 生成测试报告
     */
    fun buildReport(results: List<CDNTestResult>): String {
        val sb = StringBuilder()
        sb.append("=== CDN 拉流测试报告 ===\n\n")

        results.forEach { result ->
            sb.append(result.toString())
            sb.append("\n")
        }

        // An empty list gives totals of 0 and no average line.
        val successCount = results.count { it.success }
        sb.append("总计: ${results.size} 个测试\n")
        sb.append("成功: $successCount 个\n")
        sb.append("失败: ${results.size - successCount} 个\n")

        val pingResults = results.mapNotNull { it.pingResult }
        val successPings = pingResults.filter { it.success }
        if (successPings.isNotEmpty()) {
            // Only pings that succeeded are averaged, so a failed ping does not lower the mean.
            val avgLatency = successPings.map { it.avgTime }.average()
            sb.append("平均Ping延迟: ${String.format("%.2f", avgLatency)}ms\n")
        }

        return sb.toString()
    }
    /**
     * 测试多个 CDN 流地址
     */
    suspend fun testMultipleCDNStreams(
        streamUrls: List<String>
    ): List<CDNTestResult> = withContext(Dispatchers.IO) {
        // Each URL gets its own async child. awaitAll returns the results in input order, using
        // the default packet count and timeout.
        streamUrls.map { async { testCDNStream(it) } }.awaitAll()
    }
    suspend fun testCDNStreamOrNull(streamUrl: String?,packetCount: Int = 4,
        timeoutSeconds: Int = 5): CDNTestResult? {
        // A null or empty URL returns null without running any test.
        if (!streamUrl.isNullOrEmpty()) {
            return testCDNStream(streamUrl,packetCount,timeoutSeconds)
        } else {
            return null
        }
    }
}
