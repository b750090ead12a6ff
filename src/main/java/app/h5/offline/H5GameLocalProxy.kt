/*
 * Runs a local file server over rootDir on the given port and probes it over loopback. startServer
 * checks that the root directory exists, creates and starts an OfflineFileServer, and keeps it in
 * the single `server` field. stopServer stops it and clears that field. checkHealthWithHead sends
 * HEAD to /__health and, if that fails, falls back to a GET that also needs at least one body
 * byte. Both probes skip any configured proxy and give up after one-second connect and read
 * timeouts.
 */
package app.h5.offline

import java.io.File
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

class H5GameLocalProxy(
    private val rootDir: File,
    val port: Int,
) {
    /**
     * This is the only state. It is non-null only after a start has returned or after an earlier
     * start in this instance succeeded, so isRunning reflects this field rather than whether the
     * socket is still listening.
     */
    private var server: OfflineFileServer? = null

    fun isRunning(): Boolean = server != null

    /**
     * Returns true as soon as HEAD gets a 200. Any other code or any exception triggers the GET
     * probe, whose result becomes the answer.
     */
    fun checkHealthWithHead(): Boolean {
        if (checkHealthHead()) {
            H5GameLogger.logInfo("[Proxy] 健康检查通过(HEAD): port=$port")
            return true
        }
        val fallbackResult = checkHealthWithGet()
        H5GameLogger.logInfo("[Proxy] 健康检查回退(GET): port=$port, result=$fallbackResult")
        return fallbackResult
    }

    private fun checkHealthWithGet(): Boolean {
        var connection: HttpURLConnection? = null
        try {
            val url = URL("http://127.0.0.1:$port/__health")
            val opened = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
            opened.connectTimeout = 1000
            opened.readTimeout = 1000
            opened.requestMethod = "GET"
            // The connection is stored before responseCode is read, so finally still disconnects
            // when reading the response throws.
            connection = opened
            val code = opened.responseCode
            if (code != 200) {
                H5GameLogger.logError("[Proxy] GET 健康检查未通过: port=$port, code=$code")
                return false
            }
            // Reading one byte is enough. A 200 with an empty body still counts as unhealthy.
            val hasBody = opened.inputStream.use { stream -> stream.read() != -1 }
            if (!hasBody) {
                H5GameLogger.logError("[Proxy] GET 健康检查无响应体: port=$port")
            }
            return hasBody
        } catch (error: Throwable) {
            H5GameLogger.logError("[Proxy] GET 健康检查异常: port=$port", error)
            return false
        } finally {
            connection?.disconnect()
        }
    }

    private fun checkHealthHead(): Boolean {
        var connection: HttpURLConnection? = null
        try {
            val url = URL("http://127.0.0.1:$port/__health")
            val opened = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
            opened.connectTimeout = 1000
            opened.readTimeout = 1000
            opened.requestMethod = "HEAD"
            connection = opened
            val code = opened.responseCode
            if (code != 200) {
                H5GameLogger.logError("[Proxy] HEAD 健康检查未通过: port=$port, code=$code")
            }
            // A HEAD response has no body, so the status code alone decides the result.
            return code == 200
        } catch (error: Throwable) {
            H5GameLogger.logError("[Proxy] HEAD 健康检查异常: port=$port", error)
            return false
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Returns false when the root is missing or is not a directory, and also when creating or
     * starting the server throws.
     */
    fun startServer(): Boolean {
        var created: OfflineFileServer? = null
        return runCatching {
            if (!rootDir.exists() || !rootDir.isDirectory) {
                H5GameLogger.logError("[Proxy] 根目录不存在，无法启动: root=${rootDir.absolutePath}, port=$port")
                // This is a non-local return out of the inline runCatching lambda, so it exits
                // startServer with `server` left untouched.
                return false
            }
            // The assignment runs only after start returns, because the whole right-hand side is
            // evaluated first. `created` keeps the new instance so the failure path can stop it.
            server = OfflineFileServer(rootDir, port).also { created = it }.apply {
                start(5000, false)
            }
            H5GameLogger.logInfo("[Proxy] startServer 成功: root=${rootDir.absolutePath}, port=$port")
            true
        }.getOrElse { error ->
            H5GameLogger.logError("[Proxy] startServer 异常: root=${rootDir.absolutePath}, port=$port", error)
            // Stops only the half-started server from this call, so a server already running stays up.
            runCatching { created?.stop() }
            // The field is cleared only if it refers to the instance made in this call. An earlier
            // server reference is kept.
            if (server === created) server = null
            false
        }
    }

    fun stopServer() {
        H5GameLogger.logInfo("[Proxy] stopServer: root=${rootDir.absolutePath}, port=$port")
        runCatching {
            server?.stop()
        }.onFailure { error ->
            H5GameLogger.logError("[Proxy] stopServer 异常: root=${rootDir.absolutePath}, port=$port", error)
        }.also {
            // The field is set to null even when stop throws, so isRunning reports false
            // afterwards.
            server = null
        }
    }
}
