/*
 * Five independent network probes measure reachability or latency, and each one switches to the IO
 * dispatcher before doing blocking work. Each probe catches every exception, logs it through
 * ErrorLogger, and then returns a sentinel instead of throwing: null, -1 or false. The command
 * probe runs the system ping, collects its whole stdout, waits for the process to exit, and on
 * success hands the text to parsePingOutput, which fills the PingResult in place. The probes share
 * no state except TAG.
 */
package app.common.util

import app.util.Logger2
import cn.lannenia.common.bean.PingResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passed as the tag to every log call, so all entries from these probes are grouped together.
 */
private const val TAG = "PingUtilsKt"

/**
 * 解析Ping命令输出
 */
private fun parsePingOutput(output: String, result: PingResult) {
    try {
        // 匹配延迟信息
        // 格式如: rtt min/avg/max/mdev = 9.123/10.456/12.789/1.234 ms
        val rttPattern = Pattern.compile("min/avg/max/mdev\\s*=\\s*([\\d.]+)/([\\d.]+)/([\\d.]+)/([\\d.]+)\\s*ms")
        val rttMatcher = rttPattern.matcher(output)
        
        if (rttMatcher.find()) {
            // A matched group is never null here, so -1f appears only when the text will not parse
            // as a float. The class [\d.]+ also accepts text such as "1.2.3", which fails to
            // parse.
            result.minTime = rttMatcher.group(1)?.toFloatOrNull() ?: -1f
            result.avgTime = rttMatcher.group(2)?.toFloatOrNull() ?: -1f
            result.maxTime = rttMatcher.group(3)?.toFloatOrNull() ?: -1f
            // The loss block runs after this one and may overwrite success. With "4 packets
            // transmitted, 0 received, 100% packet loss", the result ends up false even if an rtt
            // line matched.
            result.success = true
        }

        // 匹配丢包率
        // 格式如: 4 packets transmitted, 4 received, 0% packet loss
        val lossPattern = Pattern.compile("(\\d+) packets transmitted, (\\d+) received, (\\d+)% packet loss")
        val lossMatcher = lossPattern.matcher(output)
        
        if (lossMatcher.find()) {
            val transmitted = lossMatcher.group(1)?.toIntOrNull() ?: 0
            val received = lossMatcher.group(2)?.toIntOrNull() ?: 0
            // Falls back to 100 when the digits overflow Int.
            result.packetLoss = lossMatcher.group(3)?.toIntOrNull() ?: 100
            result.success = received > 0
        }
    } catch (e: Exception) {
        // Any fields set before the exception keep their values.
        ErrorLogger.log("Parse ping output error: ", e.message, TAG, e)
    }
}


/**
 * 系统ping命令方式
 *
 * @param host 主机地址
 * @param count ping次数
 * @param timeout 超时时间(秒)
 * @return PingResult对象，如果ping失败则返回null
 */
suspend fun pingByCommand(host: String, count: Int = 4, timeout: Int = 5): PingResult? = withContext(Dispatchers.IO) {
    val result = PingResult(host)
    
    try {
        // 参数逐个传入，避免主机地址被拆分成额外的命令参数
        val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", count.toString(), "-W", timeout.toString(), host))
        val output = StringBuilder()
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        var line: String?
        
        reader.use {
            // Stdout is drained to EOF before waitFor so the child cannot stall on a full output
            // pipe.
            while (reader.readLine().also { line = it } != null) {
                output.append(line).append("\n")
            }
        }
        
        val exitCode = process.waitFor()
        val outputStr = output.toString()
        
        // A nonzero exit returns null even if the output holds partial statistics. Exit 0 returns
        // the result even when neither pattern matched.
        if (exitCode == 0) {
            parsePingOutput(outputStr, result)
            return@withContext result
        } else {
            Logger2.logVerbose(TAG, "Ping failed with exit code: $exitCode")
            Logger2.logVerbose(TAG, "Output: $outputStr")
        }
    } catch (e: Exception) {
        ErrorLogger.log("Ping error: ", e.message, TAG, e)
    }
    
    return@withContext null
}

/**
 * HTTP(S)请求方式 - HEAD请求版本
 * 使用HEAD请求来测试延迟，不下载内容，只获取响应头
 * 
 * @param url 请求URL
 * @param timeoutMs 超时时间(毫秒)
 * @return 延迟时间(毫秒)，失败返回-1
 */
suspend fun pingByHttp(url: String, timeoutMs: Int = 3000): Long = withContext(Dispatchers.IO) {
    // The clock starts before URL parsing, so the latency includes DNS lookup, connect, any TLS
    // handshake and the response headers.
    val startTime = System.nanoTime()
    var latency = -1L
    
    try {
        val urlConnection = URL(url).openConnection() as HttpURLConnection
        urlConnection.connectTimeout = timeoutMs
        urlConnection.readTimeout = timeoutMs
        urlConnection.requestMethod = "HEAD"
        
        // 建立连接并获取响应头
        urlConnection.connect()
        val responseCode = urlConnection.responseCode
        urlConnection.disconnect()
        
        // Codes of 400 and above leave latency at -1.
        if (responseCode in 200..399) {
            val endTime = System.nanoTime()
            // Integer division truncates, so 45,900,000 ns becomes 45 ms.
            latency = (endTime - startTime) / 1000000 // 转换为毫秒
        }
    } catch (e: Exception) {
        ErrorLogger.log("HTTP ping error: ", e.message, TAG, e)
    }
    
    return@withContext latency
}

/**
 * HTTP(S)请求测试延迟 - 首字节时间版本
 * 使用HEAD请求，测量从开始到取得响应输入流的时间
 * 
 * @param url 请求URL
 * @param timeoutMs 超时时间(毫秒)
 * @return 延迟时间(毫秒)，失败返回-1
 */
suspend fun pingByHttpTTFB(url: String, timeoutMs: Int = 3000): Long = withContext(Dispatchers.IO) {
    val startTime = System.nanoTime()
    var latency = -1L
    
    try {
        val urlConnection = URL(url).openConnection() as HttpURLConnection
        urlConnection.connectTimeout = timeoutMs
        urlConnection.readTimeout = timeoutMs
        urlConnection.requestMethod = "HEAD"
        
        // 建立连接
        urlConnection.connect()

        // 取得响应输入流的时间作为首字节到达时间
        val inputStream = urlConnection.inputStream
        // The time is taken when the stream is obtained and before read, so the read itself is not
        // measured. For codes of 400 and above, getting inputStream throws, and control jumps to
        // the catch.
        val firstByteTime = System.nanoTime()
        inputStream.read() // 读取第一个字节
        inputStream.close()
        urlConnection.disconnect()
        // The code was already fetched when the input stream was obtained, so reading it after
        // disconnect uses that response.
        val responseCode = urlConnection.responseCode
        if (responseCode in 200..399) {
            latency = (firstByteTime - startTime) / 1000000 // 转换为毫秒
        }
    } catch (e: Exception) {
        ErrorLogger.log("HTTP TTFB ping error: ", e.message, TAG, e)
    }
    
    return@withContext latency
}

/**
 * ICMP方式 - InetAddress.isReachable
 * 使用Java原生API检测网络可达性
 * 
 * @param host 主机地址或IP
 * @param timeout 超时时间(毫秒)
 * @return 是否可达
 */
suspend fun pingByInetAddress(host: String, timeout: Int = 3000): Boolean = withContext(Dispatchers.IO) {
    return@withContext try {
        val inetAddress = InetAddress.getByName(host)
        // The timeout covers only the reachability check, not the name lookup on the line above.
        inetAddress.isReachable(timeout)
    } catch (e: Exception) {
        ErrorLogger.log("InetAddress ping error: ", e.message, TAG, e)
        false
    }
}

/**
 * TCP Socket方式
 * 通过Socket连接来测试延迟
 * 
 * @param host 主机地址
 * @param port 端口
 * @param timeout 超时时间(毫秒)
 * @return 延迟时间(毫秒)，失败返回-1
 */
suspend fun pingBySocket(host: String, port: Int, timeout: Int = 3000): Long = withContext(Dispatchers.IO) {
    val startTime = System.nanoTime()
    var latency = -1L
    
    try {
        val socket = Socket()
        // Building InetSocketAddress resolves the host, so DNS time is counted. The timeout limits
        // only the connect.
        socket.connect(InetSocketAddress(host, port), timeout)
        socket.close()
        val endTime = System.nanoTime()
        // Close time is included. Example: connect and close finishing 12,300,000 ns after the
        // start gives 12.
        latency = (endTime - startTime) / 1000000 // 转换为毫秒
    } catch (e: Exception) {
        ErrorLogger.log("Socket ping error: ", e.message, TAG, e)
    }
    
    return@withContext latency
}
