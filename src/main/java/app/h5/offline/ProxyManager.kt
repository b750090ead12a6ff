/*
 * Starts or reuses one local proxy server for a root directory, with a lock so callers build it
 * one at a time. ensureServer returns the current port only if the server is running, serves the
 * same root and passes a HEAD health check. Otherwise it stops the server and tries up to three
 * rounds of 11 consecutive ports, pausing after each round. server and rootPath are set together
 * only after a health check passes, and are cleared together on failure.
 */
package app.h5.offline

import java.io.File

internal class ProxyManager {
    private val lock = Any()
    private var server: H5GameLocalProxy? = null
    private var rootPath: String? = null
    /**
     * There is one delay per round, so the array length sets the number of rounds.
     */
    private val retryDelaysMs = longArrayOf(100L, 300L, 500L)

    fun ensureServer(rootDir: File, preferPort: Int): Int? {
        // The whole search, sleeps included, runs under the lock, so concurrent callers wait and
        // then see its result.
        synchronized(lock) {
            val targetRootPath = rootDir.absolutePath
            try {
                H5GameLogger.logInfo("[Proxy] ensureServer: rootPath=$targetRootPath, preferPort=$preferPort")
                val current = server
                // A changed root path forces a rebuild even when the running server is healthy.
                if (current != null && current.isRunning() && rootPath == targetRootPath && current.checkHealthWithHead()) {
                    H5GameLogger.logInfo("[Proxy] 复用已运行代理: rootPath=$targetRootPath, port=${current.port}")
                    return current.port
                }
                if (current != null) {
                    H5GameLogger.logInfo("[Proxy] 现有代理不可复用，准备重建: currentRootPath=$rootPath, targetRootPath=$targetRootPath, currentPort=${current.port}")
                }
                // State is cleared before the search, so a failed rebuild leaves no server
                // recorded.
                current?.stopServer()
                server = null
                rootPath = null

                for (retryIndex in retryDelaysMs.indices) {
                    H5GameLogger.logInfo("[Proxy] 启动重试轮次: retryIndex=$retryIndex, retryDelayMs=${retryDelaysMs[retryIndex]}")
                    // 从 preferPort 起依次尝试 11 个端口
                    for (offset in 0..10) {
                        // Example: preferPort 8080 tries 8080 through 8090 in each round.
                        val candidatePort = preferPort + offset
                        val candidate = H5GameLocalProxy(rootDir, candidatePort)
                        H5GameLogger.logInfo("[Proxy] 尝试启动代理: port=$candidatePort")
                        if (!candidate.startServer()) {
                            H5GameLogger.logError("[Proxy] 启动失败: port=$candidatePort")
                            continue
                        }
                        if (candidate.checkHealthWithHead()) {
                            server = candidate
                            rootPath = targetRootPath
                            H5GameLogger.logInfo("[Proxy] 代理启动成功并通过健康检查: rootPath=$targetRootPath, port=$candidatePort")
                            return candidatePort
                        }
                        H5GameLogger.logError("[Proxy] 健康检查失败，关闭当前代理: port=$candidatePort")
                        // An unhealthy candidate is stopped before the next port is tried.
                        candidate.stopServer()
                    }
                    try {
                        // The sleep also follows the last round, so a full failure waits 100 + 300
                        // + 500 = 900 ms beyond the attempts themselves.
                        Thread.sleep(retryDelaysMs[retryIndex])
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag and gives up without running the remaining
                        // rounds.
                        Thread.currentThread().interrupt()
                        H5GameLogger.logError("[Proxy] 启动重试被中断")
                        return null
                    }
                }
                H5GameLogger.logError("[Proxy] 启动代理失败: rootPath=$targetRootPath, preferPort=$preferPort")
                return null
            } catch (t: Throwable) {
                H5GameLogger.logError("[Proxy] ensureServer 异常: rootPath=$targetRootPath, preferPort=$preferPort", t)
                // Any throwable stops whatever server is recorded, clears both fields and yields
                // null.
                server?.stopServer()
                server = null
                rootPath = null
                return null
            }
        }
    }
}
