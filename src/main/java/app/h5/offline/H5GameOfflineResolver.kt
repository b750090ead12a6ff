/*
 * Turns a game's remote URL into a URL on a local HTTP proxy that serves a downloaded offline
 * package, or into a result telling the caller to load the remote URL instead. Both resolve paths
 * follow the same steps. They look up the package config URL, pick a local root directory (from
 * package preparation or from the cached active directory), start or reuse the shared proxy on
 * that root, and rebuild the URL against 127.0.0.1. Every returned result, except a cancelled
 * XiuXian resolve, passes through reportResolveResult, so logging and reporting happen once per
 * call. The proxy and the package updater are single instances shared by all games.
 */
package app.h5.offline

import android.content.Context
import android.net.Uri
import app.callback3.H5GameReportLogger
import app.callback3.H5GameReporter
import app.h5game.GameConfig2
import app.h5game.GameLog
import java.io.File

/**
 * H5 游戏离线包 URL 解析。
 */
object H5GameOfflineResolver {

    /**
     * Directory under the app's files dir that holds each game's package as <root>/<gameId>/...;
     * clearOfflineCache deletes a game's whole subtree here.
     */
    const val OFFLINE_ROOT_DIR_NAME = "h5_game_offline"
    /**
     * Port requested from ensureServer; the URL is built from the port it returns, which the code
     * does not assume equals this value.
     */
    const val PROXY_PORT = 3000
    /**
     * Entry page name, used both as the proxy URL path and as the file whose existence makes a
     * cached root usable.
     */
    const val DEFAULT_INDEX_FILE_NAME = "index.html"
    @JvmField
    internal val localProxy = ProxyManager()
    @JvmField
    val defaultCacheRecord = H5GameOfflineUpdater()

    /**
     * Passes the three callbacks on to prepareOfflinePackage and, if a root is available, serves
     * it through the proxy. A missing config is a skip with success=true, while a failure in
     * preparation or proxy start gives success=false with fallbackRemote=true. Example: prepare
     * returns null but the active mainBundle has index.html and no invalid marker, so the result
     * carries a proxy localUrl with hitType "prepare_failed_use_cached_root".
     */
    @JvmStatic
    fun resolveOfflineUrl(
        context: Context,
        gameConfig: GameConfig2,
        remoteGameUrl: String,
        onDownloadStart: (() -> Unit)? = null,
        onProgress: ((OfflineUpdateProgress) -> Unit)? = null,
        isCancelled: (() -> Boolean)? = null
    ): OfflineResolveResult {
        // Start time for durationMs in every result, measured from before the config lookup.
        val startTimeMs = System.currentTimeMillis()
        val rawConfigUrl = ConfigStore.resolveConfigUrl(gameConfig.gameId)
        GameLog.log(
            "[Resolve] 开始解析本地URL: gameId=" + gameConfig.gameId +
                ", configUrl=" + rawConfigUrl +
                ", remoteUrl=" + remoteGameUrl
        )
        // No config URL means no offline package is configured; success stays true because this is
        // a skip, not a failure.
        if (rawConfigUrl.isNullOrBlank()) {
            return reportResolveResult(
                gameConfig.gameId,
                OfflineResolveResult(
                    localUrl = null,
                    success = true,
                    fallbackRemote = true,
                    durationMs = System.currentTimeMillis() - startTimeMs,
                    hitType = "skip_no_offline_config",
                    reason = "resource_url_empty"
                )
            )
        }

        // Any Throwable from preparation, root lookup or proxy start becomes a "resolve_exception"
        // result with the exception message as reason, instead of propagating to the caller.
        val resolveResult = try {
            val prepared = defaultCacheRecord.prepareOfflinePackage(
                context = context,
                gameConfig = gameConfig,
                packageConfigUrl = rawConfigUrl,
                onVersionUpdateRequired = onDownloadStart,
                onUpdateProgress = onProgress,
                cancelChecker = isCancelled
            )
            // If preparation yields nothing, falls back to the last active package directory,
            // unless it is marked invalid or lacks index.html.
            val localRoot = prepared?.rootDir ?: resolveLocalRoot(context, gameConfig.gameId)
            // The hitType comes from prepare when it returned a package; otherwise it records that
            // the cached root was used.
            val baseHitType = prepared?.hitType ?: "prepare_failed_use_cached_root"
            if (localRoot == null) {
                GameLog.warn("[Resolve] prepare失败且无可用缓存，回退远程: gameId=" + gameConfig.gameId)
                return reportResolveResult(
                    gameConfig.gameId,
                    OfflineResolveResult(
                        localUrl = null,
                        success = false,
                        fallbackRemote = true,
                        durationMs = System.currentTimeMillis() - startTimeMs,
                        hitType = "prepare_failed",
                        reason = "prepare_offline_root_failed"
                    )
                )
            }
            GameLog.log(
                "[Resolve] 使用本地目录启动代理: gameId=" + gameConfig.gameId +
                    ", root=" + localRoot.absolutePath +
                    ", hitType=" + baseHitType
            )
            // A null port means no proxy could be provided for this root, so the game goes online.
            val port = localProxy.ensureServer(localRoot, PROXY_PORT)
            if (port == null) {
                return reportResolveResult(
                    gameConfig.gameId,
                    OfflineResolveResult(
                        localUrl = null,
                        success = false,
                        fallbackRemote = true,
                        durationMs = System.currentTimeMillis() - startTimeMs,
                        hitType = "proxy_start_failed",
                        reason = "local_proxy_unavailable"
                    )
                )
            }
            // Only the query and fragment of the remote URL survive into the proxy URL.
            val localProxyUrl = buildProxyUrl(gameConfig.gameId, remoteGameUrl, port)
            GameLog.log("[Resolve] 使用离线代理 URL: gameId=" + gameConfig.gameId + ", url=" + localProxyUrl)
            OfflineResolveResult(
                localUrl = localProxyUrl,
                success = true,
                fallbackRemote = false,
                durationMs = System.currentTimeMillis() - startTimeMs,
                hitType = baseHitType,
                reason = null
            )
        } catch (e: Throwable) {
            GameLog.error("[Resolve] 离线代理准备失败，回退远程: gameId=" + gameConfig.gameId, e)
            OfflineResolveResult(
                localUrl = null,
                success = false,
                fallbackRemote = true,
                durationMs = System.currentTimeMillis() - startTimeMs,
                hitType = "resolve_exception",
                reason = e.message
            )
        }
        // Reports both the normal result and the exception result here, once.
        return reportResolveResult(gameConfig.gameId, resolveResult)
    }

    /**
     * Unlike resolveOfflineUrl, this never calls prepareOfflinePackage. It only reads an update
     * decision snapshot and serves the existing local package when its version matches and
     * index.html exists. Every other outcome loads online and is recorded with
     * OfflineResourceManager. This includes the case that needs a user-triggered download, which
     * still reports success=true.
     */
    @JvmStatic
    fun resolveXiuXianUrl(
        context: Context,
        gameConfig: GameConfig2,
        remoteGameUrl: String,
        isCancelled: (() -> Boolean)? = null
    ): OfflineResolveResult {
        val startTimeMs = System.currentTimeMillis()
        val rawConfigUrl = ConfigStore.resolveConfigUrl(gameConfig.gameId)
        GameLog.log(
            "[ResolveXiuXian] 开始解析: gameId=" + gameConfig.gameId +
                ", configUrl=" + rawConfigUrl +
                ", remoteUrl=" + remoteGameUrl
        )
        // Unlike resolveOfflineUrl, the missing config is also recorded with
        // OfflineResourceManager.
        if (rawConfigUrl.isNullOrBlank()) {
            OfflineResourceManager.recordFailure(gameConfig.gameId, "config_unavailable")
            return reportResolveResult(
                gameConfig.gameId,
                OfflineResolveResult(
                    localUrl = null,
                    success = true,
                    fallbackRemote = true,
                    durationMs = System.currentTimeMillis() - startTimeMs,
                    hitType = "skip_no_offline_config",
                    reason = "resource_url_empty"
                )
            )
        }

        val resolveResult = try {
            // 取消时直接返回，不做上报
            if (isCancelled?.invoke() == true) {
                // isCancelled is consulted only here, before the snapshot is read; a cancellation
                // after this point is not observed.
                return OfflineResolveResult(
                    localUrl = null,
                    success = false,
                    fallbackRemote = true,
                    durationMs = System.currentTimeMillis() - startTimeMs,
                    hitType = "canceled",
                    reason = "resolve_canceled"
                )
            }
            val snapshot = defaultCacheRecord.inspectUpdateDecisionSnapshot(
                context = context,
                gameConfig = gameConfig,
                packageConfigUrl = rawConfigUrl
            )
            // A null snapshot is treated as a failed config fetch or parse, so neither an offline
            // hit nor the manual-download branch is possible.
            if (snapshot == null) {
                GameLog.warn(
                    "[ResolveXiuXian] 未获取到更新决策快照，离线入口展示与离线命中都会回退线上: gameId=" + gameConfig.gameId +
                        ", configUrl=" + rawConfigUrl
                )
                OfflineResourceManager.recordFailure(gameConfig.gameId, "config_fetch_failed")
                OfflineResolveResult(
                    localUrl = null,
                    success = false,
                    fallbackRemote = true,
                    durationMs = System.currentTimeMillis() - startTimeMs,
                    hitType = "config_unavailable",
                    reason = "fetch_or_parse_config_failed"
                )
            } else {
                GameLog.log(
                    "[ResolveXiuXian] 快照: gameId=" + gameConfig.gameId +
                        ", localVersion=" + snapshot.localVersion +
                        ", remoteVersion=" + snapshot.remoteVersion +
                        ", versionMatched=" + snapshot.versionMatched +
                        ", localIndexExists=" + snapshot.localIndexExists +
                        ", hasCompletedDownloadBefore=" + snapshot.hasCompletedDownloadBefore +
                        ", estimatedUpdateBytes=" + snapshot.estimatedUpdateBytes +
                        ", hasUnknownSizeTask=" + snapshot.hasUnknownSizeTask
                )
                // 只有版本一致且本地 index 存在时才直接离线命中，其余走线上。
                if (snapshot.versionMatched && snapshot.localIndexExists) {
                    // Even with a matched snapshot, the root goes through resolveLocalRoot, so an
                    // invalid marker or a missing active/mainBundle/index.html still sends the
                    // game online.
                    val localRoot = resolveLocalRoot(context, gameConfig.gameId)
                    if (localRoot == null) {
                        GameLog.warn("[ResolveXiuXian] 版本一致但本地目录不可用，回退线上: gameId=" + gameConfig.gameId)
                        OfflineResourceManager.recordFailure(gameConfig.gameId, "version_matched_local_root_missing")
                        OfflineResolveResult(
                            localUrl = null,
                            success = false,
                            fallbackRemote = true,
                            durationMs = System.currentTimeMillis() - startTimeMs,
                            hitType = "version_matched_proxy_failed_fallback_online",
                            reason = "local_root_unavailable"
                        )
                    } else {
                        // Uses the same shared proxy and port request as resolveOfflineUrl; null
                        // means no server for this root.
                        val port = localProxy.ensureServer(localRoot, PROXY_PORT)
                        if (port == null) {
                            GameLog.warn("[ResolveXiuXian] 版本一致但代理启动失败，回退线上: gameId=" + gameConfig.gameId)
                            OfflineResourceManager.recordFailure(gameConfig.gameId, "version_matched_proxy_failed")
                            OfflineResolveResult(
                                localUrl = null,
                                success = false,
                                fallbackRemote = true,
                                durationMs = System.currentTimeMillis() - startTimeMs,
                                hitType = "version_matched_proxy_failed_fallback_online",
                                reason = "local_proxy_unavailable"
                            )
                        } else {
                            val localProxyUrl = buildProxyUrl(gameConfig.gameId, remoteGameUrl, port)
                            OfflineResolveResult(
                                localUrl = localProxyUrl,
                                success = true,
                                fallbackRemote = false,
                                durationMs = System.currentTimeMillis() - startTimeMs,
                                hitType = "version_matched_cache_hit",
                                reason = null
                            )
                        }
                    }
                } else {
                    // Reached when versionMatched is false or the local index is missing. The
                    // reason tells a first download apart from an update after an earlier
                    // completed download. Success stays true because loading online is the
                    // expected path here.
                    OfflineResourceManager.recordFailure(gameConfig.gameId, "resolver_policy_block_auto_prefetch")
                    val reason = if (snapshot.hasCompletedDownloadBefore) {
                        "manual_trigger_required_after_completed_download"
                    } else {
                        "manual_trigger_required_first_download"
                    }
                    GameLog.log(
                        "[ResolveXiuXian] 走线上分支: gameId=" + gameConfig.gameId +
                            ", hasCompletedDownloadBefore=" + snapshot.hasCompletedDownloadBefore +
                            ", hitType=online_wait_user_manual_download, reason=" + reason
                    )
                    OfflineResolveResult(
                        localUrl = null,
                        success = true,
                        fallbackRemote = true,
                        durationMs = System.currentTimeMillis() - startTimeMs,
                        hitType = "online_wait_user_manual_download",
                        reason = reason
                    )
                }
            }
        } catch (e: Throwable) {
            GameLog.error("[ResolveXiuXian] 离线解析异常，回退线上: gameId=" + gameConfig.gameId, e)
            OfflineResolveResult(
                localUrl = null,
                success = false,
                fallbackRemote = true,
                durationMs = System.currentTimeMillis() - startTimeMs,
                hitType = "resolve_exception",
                reason = e.message
            )
        }
        return reportResolveResult(gameConfig.gameId, resolveResult)
    }

    @JvmStatic
    fun prefetch(
        context: Context,
        gameId: String,
        rawConfigUrl: String?,
        indexFileName: String?,
        maxConcurrent: Int = 1
    ) {
        defaultCacheRecord.markPackageInvalid(context.applicationContext, gameId, rawConfigUrl, indexFileName, maxConcurrent)
    }

    /**
     * The local proxy could not serve the game: the failure is recorded against its package, which
     * is marked invalid once failThreshold failures are recorded.
     */
    @JvmStatic
    fun reportProxyUnavailable(
        context: Context,
        gameId: String,
        reason: String?,
        failingUrl: String?,
        failThreshold: Int
    ): Boolean = defaultCacheRecord.markPackageInvalid(context, gameId, reason, failingUrl, failThreshold)

    /** The proxy's first page failed to load: the package is marked invalid at once. */
    @JvmStatic
    fun reportProxyPageLoadFailed(context: Context, gameId: String, reason: String?, failingUrl: String?): Boolean =
        defaultCacheRecord.markPackageInvalid(context, gameId, reason, failingUrl)

    /**
     * Deletes the game's whole offline directory and then clears its invalid marker, so
     * resolveLocalRoot no longer rejects the game once a new package is in place.
     */
    @JvmStatic
    fun clearOfflineCache(context: Context, gameId: String) {
        File(context.applicationContext.filesDir, "$OFFLINE_ROOT_DIR_NAME/$gameId").deleteRecursively()
        defaultCacheRecord.clearInvalidMarker(context.applicationContext, gameId)
    }

    @JvmStatic
    fun buildProxyUrl(gameId: String, remoteGameUrl: String, port: Int): String {
        // A remote URL with no query or fragment yields null encoded values, so the built URL has
        // neither.
        val remoteUri = Uri.parse(remoteGameUrl)
        return Uri.Builder()
            .scheme("http")
            .encodedAuthority("127.0.0.1:$port")
            .path("/$DEFAULT_INDEX_FILE_NAME")
            .encodedQuery(remoteUri.encodedQuery)
            .encodedFragment(remoteUri.encodedFragment)
            .build()
            .toString()
    }

    /**
     * Returns <filesDir>/h5_game_offline/<gameId>/active/mainBundle only when the package is not
     * marked invalid and that directory contains index.html; otherwise returns null.
     */
    @JvmStatic
    private fun resolveLocalRoot(context: Context, gameId: String): File? {
        // The invalid marker takes precedence: a marked package is rejected even if its files are
        // all present.
        if (defaultCacheRecord.isInvalidPackageMarked(context.applicationContext, gameId)) {
            GameLog.warn("[Resolve] 本地缓存已标记失效，跳过兜底目录: gameId=$gameId")
            return null
        }
        val localRoot = File(
            context.filesDir,
            "$OFFLINE_ROOT_DIR_NAME/$gameId/active/mainBundle"
        )
        if (!File(localRoot, DEFAULT_INDEX_FILE_NAME).exists()) {
            GameLog.log("[Resolve] 本地缓存目录不可用: gameId=$gameId")
            return null
        }
        GameLog.log("[Resolve] 命中本地缓存目录兜底: gameId=" + gameId + ", root=" + localRoot.absolutePath)
        return localRoot
    }

    /**
     * Logs failed results to the report logger and sends every result to the offline reporter,
     * then returns the result unchanged. Reporting errors are caught and logged, so they never
     * alter the resolve outcome.
     */
    @JvmStatic
    private fun reportResolveResult(gameId: String, result: OfflineResolveResult): OfflineResolveResult {
        try {
            // Only success=false is logged as offline_resolve_failed; skips with success=true,
            // such as a missing config, go only through reportOffline.
            if (!result.success) {
                H5GameReportLogger.log(
                    "H5Game_Offline",
                    "offline_resolve_failed",
                    "gameId=$gameId, fallbackRemote=${result.fallbackRemote}, hitType=${result.hitType}, reason=${result.reason.orEmpty()}, durationMs=${result.durationMs}, localUrl=${H5GameReportLogger.sanitizeUrl(result.localUrl)}"
                )
            }
            H5GameReporter.reportOffline(
                gameId = gameId,
                success = result.success,
                fallbackRemote = result.fallbackRemote,
                durationMs = result.durationMs,
                hitType = result.hitType,
                reason = result.reason
            )
        } catch (e: Throwable) {
            GameLog.error("[Track] 离线埋点上报异常: gameId=$gameId", e)
            H5GameReportLogger.log("H5Game_Offline", "offline_track_failed", "gameId=$gameId", e)
        }
        return result
    }
}
