/*
 * Carries the per-domain outcome of a CDN probe (ping, TCP, HTTP and TTFB timings) and prints only
 * the measurements that were actually taken.
 */
package cn.lannenia.common.bean

/**
 * CDN测试结果
 */
data class CDNTestResult(
    val streamUrl: String,                 // 原始URL
    val domain: String,                    // 域名
    val protocol: StreamProtocol,          // 协议类型
    val pingResult: PingResult? = null,    // Ping结果
    val tcpLatency: Long = -1,             // TCP连接延迟
    val httpLatency: Long = -1,            // HTTP请求延迟

    val httpTTFBLatency: Long = -1,        // HTTP TTFB延迟
    val success: Boolean = false,          // 测试是否成功
    val error: String? = null              // 错误信息(如果有)
) {
    override fun toString(): String {
        val builder = StringBuilder()

        builder.append("域名: $domain\n")
        builder.append("协议: ${protocol.name}\n")

        // A null pingResult and an unsuccessful ping both skip this line; the safe-call check
        // smart-casts pingResult so avgTime can be read directly.
        if (pingResult?.success == true) {
            builder.append("Ping延迟: ${pingResult.avgTime}ms\n")
        }

        // Latencies default to -1 for "not measured"; the > 0 test also hides a measured value of
        // 0ms.
        if (tcpLatency > 0) {
            builder.append("TCP延迟: ${tcpLatency}ms\n")
        }

        if (httpTTFBLatency > 0) {
            builder.append("HTTP TTFB延迟: ${httpTTFBLatency}ms\n")
        }

        if (httpLatency > 0) {
            builder.append("HTTP延迟: ${httpLatency}ms\n")
        }

        if (error != null) {
            builder.append("错误: $error\n")
        }

        return builder.toString()
    }
}
