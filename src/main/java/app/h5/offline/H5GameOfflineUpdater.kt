/*
 * Keeps an offline copy of an H5 game's web files under the app's files directory and updates it
 * from a remote JSON package config. prepareOfflinePackage compares the remote config with the
 * stored meta file and an optional invalid-package marker. It then returns the cached main bundle
 * directory, installs only the changed sub-bundles in place, or downloads a new main bundle into a
 * stage directory and swaps that over the active one. Downloads run on small fixed thread pools
 * through the injected FileDownloader, are kept as md5-named zips with .part files for resuming,
 * and must pass an md5 check before they are unzipped. A nested tracker merges per-task
 * percentages into one progress stream, and the marker methods let callers force a full
 * re-download after repeated failures.
 */
package app.h5.offline

import android.content.Context
import app.h5game.GameConfig2
import app.h5game.GameLog
import app.json.JsonUtils
import cn.lannenia.peanut.bean.game.OfflineBundleConfig
import cn.lannenia.peanut.bean.game.OfflinePackageConfig
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorCompletionService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipInputStream
import kotlin.math.ceil
import kotlin.math.max

/**
 * Holds no per-game state between calls. Every public method rebuilds the paths for a game from
 * the context and the gameId, and reads or writes the meta and marker JSON files through the
 * injected Gson. Each game lives under filesDir/baseDirName/gameId, which holds active/mainBundle,
 * stage/mainBundle, active_backup, downloads, the meta file and the marker file.
 */
class H5GameOfflineUpdater(
    private val gson: Gson = JsonUtils.getGson(),
    private val baseDirName: String = "h5_game_offline",
    private val metaFileName: String = "meta.json",
    private val invalidMarkerFileName: String = "invalid_meta.json",
    private val indexFileName: String = "index.html",
    private val downloader: FileDownloader = H5GameOkHttpOfflineDownloader()
) {
    /**
     * Both timeouts are passed unchanged to every FileDownloader call, for the config text request
     * and for each zip download.
     */
    private val connectTimeoutMs = 10_000
    private val readTimeoutMs = 60_000
    /**
     * Buffer size used for plain file copies and for md5 hashing; unzipping uses its own constant
     * below.
     */
    private val copyBufferSize = 8 * 1024
    private val unzipBufferSize = 8 * 1024
    /**
     * Upper bound on worker threads per executor. newDownloadExecutor caps each pool at this value
     * or at the task count, whichever is smaller.
     */
    private val maxThreads = 4
    /**
     * A download whose percent has not moved still re-reports progress and state once this many
     * milliseconds have passed, so listeners see a heartbeat on slow links.
     */
    private val progressIntervalMs = 5_000L
    /**
     * When the server sends no content length, the pseudo percent goes up by one for each 512 KiB
     * received.
     */
    private val unknownLengthStepBytes = 512 * 1024L

    /**
     * Persisted as the invalid marker JSON. Every property has a default, so Kotlin gives the
     * class a no-argument constructor that Gson can use, and fields missing from the file keep
     * these defaults. A marker only counts as invalidating when invalidated is true and its
     * version is blank or equals the stored meta version.
     */
    data class InvalidPackageMarker(
        val version: String = "",
        val reason: String = "",
        val failingUrl: String = "",
        val updatedAtMs: Long = 0L,
        val failureCount: Int = 1,
        val invalidated: Boolean = true
    )

    /**
     * Result type of the shared completion service in the main-bundle flow. It tells the consumer
     * loop whether a finished download is the main zip, which rebuilds the stage tree, or a
     * sub-bundle zip, which is installed into that tree.
     */
    private sealed class ZipSource {
        data class MainBundleZip(val zipFile: File) : ZipSource()
        data class BundleZip(val bundle: OfflineBundleConfig, val zipFile: File) : ZipSource()
    }

    /**
     * Turns concurrent per-download percentages and apply steps into one overall percentage.
     * Downloading fills 3 to 92, applying fills 93 to 99 and completion is 100. All state is
     * atomic or concurrent because download and apply worker threads call it at the same time.
     * When onProgress is null, every public method returns at once.
     */
    private class OfflineUpdateProgressTracker(
        downloadTasks: Int,
        applyTasks: Int,
        private val onProgress: ((OfflineUpdateProgress) -> Unit)?
    ) {
        /**
         * Fixed percentage bands. Phase 1 is sent by the caller before this tracker exists, so
         * downloads start at 3 and the values never go back into the preparing range.
         */
        private val basePercent = 3
        private val downloadEndPercent = 92
        private val applyStartPercent = 93
        private val applyEndPercent = 99

        /**
         * Both counts are floored at 1 so the later divisions never divide by zero when no task is
         * scheduled.
         */
        private val downloadTaskCount = if (downloadTasks > 0) downloadTasks else 1
        private val applyTaskCount = if (applyTasks > 0) applyTasks else 1

        /**
         * Highest percent reported so far for each task key, and the weight of each key, usually
         * its expected byte size. Keys come from prepareMainBundle and from the bundle tasks, as
         * "main:" or "bundle:" followed by the bundle name.
         */
        private val taskPercents = ConcurrentHashMap<String, Int>()
        private val taskWeights = ConcurrentHashMap<String, Double>()
        private val applyCompleted = AtomicInteger(0)
        /**
         * Last overall percent that was sent, starting at -1 so the first report of any value
         * passes the monotonic check.
         */
        private val lastPercent = AtomicInteger(-1)
        /**
         * Last download percent written to the byte-progress log; it only lets that log line
         * through when the value rises.
         */
        private val lastBytesPercent = AtomicInteger(-1)
        /**
         * Time of the last dispatched report, used by the throttle so a repeated percent is only
         * re-sent after throttleMs.
         */
        private val lastReportMs = AtomicLong(0L)
        private val completed = AtomicBoolean(false)
        /**
         * Repeat window for the same overall percent. It matches progressIntervalMs, so the
         * per-download heartbeats can get through.
         */
        private val throttleMs = 5_000L

        /**
         * Called by each download task before its transfer starts. putIfAbsent keeps the first
         * weight when two tasks share a key, and the weight is floored at 1.0 so a size-less task
         * still counts.
         */
        fun registerUnknownSize(taskKey: String, defaultWeightBytes: Double) {
            if (taskKey.isBlank()) return
            taskWeights.putIfAbsent(taskKey, defaultWeightBytes.coerceAtLeast(1.0))
        }

        /**
         * Adds one task's percent to the overall value. A task can never move backwards, so a late
         * heartbeat with a lower number does not lower the total.
         */
        fun reportTaskPercent(taskKey: String, percent: Int) {
            if (onProgress == null || completed.get()) return
            val clamped = percent.coerceIn(0, 100)
            // compute keeps the larger of the stored and the new value atomically per key, which
            // matters because heartbeats and normal reports from the same download can arrive in
            // any order.
            taskPercents.compute(taskKey) { _, old ->
                val oldValue = old ?: 0
                if (clamped > oldValue) clamped else oldValue
            }
            // The denominator is the sum of the weights registered so far, so it covers only the
            // tasks that have started downloading. Before any weight is registered it falls back
            // to the download task count.
            val baseWeight = taskWeights.values.sum().takeIf { it > 0.0 } ?: downloadTaskCount.toDouble()
            var weightedSum = 0.0
            taskPercents.forEach { (key, value) ->
                val weight = taskWeights[key] ?: 1.0
                // Each task adds its fraction done times its weight, so large zips move the total
                // more than small ones.
                weightedSum += (value / 100.0) * weight
            }
            // Worked example: main weight 3,000,000 at 50% and one bundle weight 1,000,000 at 0%
            // give 1,500,000 / 4,000,000 = 0.375. The band value is 3 + 0.375 * 89 = 36.375, and
            // ceil gives 37.
            val progress = (weightedSum / baseWeight).coerceIn(0.0, 1.0)
            val value = basePercent + (progress * (downloadEndPercent - basePercent))
            val targetPercent = ceil(value).toInt().coerceIn(basePercent, downloadEndPercent)
            reportOverallProgress(H5GamePreparePhase.DOWNLOADING, targetPercent, "下载资源中")
            // Passes the weighted sum and the total weight as byte figures; they are real bytes
            // only when every weight came from a known size.
            reportByteProgress(targetPercent, weightedSum.toLong(), baseWeight.toLong())
        }

        /**
         * Jumps the download band to its end, 92, once the downloads the flow waits for have
         * finished. Lower later reports are then ignored by the monotonic check.
         */
        fun flushDownloading() {
            if (onProgress == null || completed.get()) return
            reportOverallProgress(H5GamePreparePhase.DOWNLOADING, downloadEndPercent, "下载完成，准备安装")
        }

        /**
         * Called once per applied unit, meaning the main unzip or one bundle install. It maps the
         * finished count onto 93 to 99. With 3 units the steps are 93 + 1/3 * 6 = 95, then 97,
         * then 99.
         */
        fun advanceApplying() {
            if (onProgress == null || completed.get()) return
            // The count is capped at the task total, so extra calls stay at the end of the band.
            val current = applyCompleted.incrementAndGet().coerceAtMost(applyTaskCount)
            val ratio = current.toFloat() / applyTaskCount.toFloat()
            val target = (applyStartPercent + ratio * (applyEndPercent - applyStartPercent)).toInt()
                .coerceIn(applyStartPercent, applyEndPercent)
            reportOverallProgress(H5GamePreparePhase.APPLYING, target, "安装资源中")
        }

        /**
         * Sets the completed flag before sending 100, so any report still in flight from a worker
         * thread returns early and cannot follow the final value.
         */
        fun complete() {
            if (onProgress == null) return
            completed.set(true)
            reportOverallProgress(H5GamePreparePhase.COMPLETED, 100, "更新完成")
        }

        /**
         * Central gate for all overall reports. It rejects values below the last one except 100,
         * and re-sends an unchanged value only after throttleMs. For example, with 40 last sent 2
         * s ago, another 40 is dropped; 6 s later the same 40 is sent again as a heartbeat.
         */
        private fun reportOverallProgress(stage: H5GamePreparePhase, percent: Int, message: String) {
            val safePercent = percent.coerceIn(0, 100)
            val currentPercent = lastPercent.get()
            val now = System.currentTimeMillis()
            // A value equal to the last one passes this check and is then judged by the throttle
            // below.
            val canEmit = safePercent >= currentPercent || safePercent == 100
            if (!canEmit) return
            // New values always pass. A repeated value passes only if it is 100 or if the throttle
            // window has elapsed since the last dispatch.
            val shouldEmitByThrottle = safePercent != currentPercent ||
                safePercent == 100 ||
                (now - lastReportMs.get() >= throttleMs)
            if (!shouldEmitByThrottle) return
            // getAndSet records the value and returns the old one in one step. Two threads racing
            // with the same new percent then see different old values, so only one of them counts
            // as the change.
            val swapped = lastPercent.getAndSet(safePercent)
            // A repeat that got past the throttle is sent again without a log line. A repeated 100
            // is never re-sent, so completion is delivered only once.
            if (swapped == safePercent) {
                if (safePercent != 100) {
                    dispatchProgress(OfflineUpdateProgress(stage, safePercent, message))
                    lastReportMs.set(now)
                }
                return
            }
            dispatchProgress(OfflineUpdateProgress(stage, safePercent, message))
            H5GameLogger.logInfo("[Progress] overall stage=$stage, percent=$safePercent, message=$message")
            lastReportMs.set(now)
        }

        /**
         * Writes a log line only, without calling the listener, and only when the download percent
         * rises above the last one logged.
         */
        private fun reportByteProgress(percent: Int, downloadedBytes: Long, totalBytes: Long) {
            if (percent < 0 || totalBytes <= 0L) return
            val lastBytes = lastBytesPercent.get()
            if (percent <= lastBytes) return
            lastBytesPercent.set(percent)
            H5GameLogger.logInfo(
                "[ProgressBytes] stage=${H5GamePreparePhase.DOWNLOADING}, percent=$percent, downloadedBytes=$downloadedBytes, totalBytes=$totalBytes"
            )
        }

        /**
         * Exceptions from the caller's listener are caught and logged here, so a faulty UI
         * callback cannot abort a download or apply thread.
         */
        private fun dispatchProgress(progress: OfflineUpdateProgress) {
            try {
                onProgress?.invoke(progress)
            } catch (e: Throwable) {
                H5GameLogger.logError("[Progress] 回调异常: stage=${progress.stage}, percent=${progress.percent}", e)
            }
        }
    }

    /**
     * Blocking entry point that makes sure an up-to-date offline copy exists and returns its main
     * bundle directory with a reason string. It returns null on config failure, cancellation,
     * missing index file, any I/O error, or a failed meta or marker write. The steps run in a
     * fixed order: fetch the remote config, compare it with the local meta and marker, pick a full
     * or incremental flow, check the index file, then write the meta and clear the marker. The
     * meta is written last, so an interrupted update is never recorded as the installed version.
     */
    fun prepareOfflinePackage(
        context: Context,
        gameConfig: GameConfig2,
        packageConfigUrl: String,
        onVersionUpdateRequired: (() -> Unit)? = null,
        onUpdateProgress: ((OfflineUpdateProgress) -> Unit)? = null,
        cancelChecker: (() -> Boolean)? = null,
    ): PrepareResult? {
        return try {
            // The cancel checker is polled at several points; a true result throws
            // CancellationException, which the catch below turns into a null result.
            checkCancelled(cancelChecker)
            // The gameId is used as one directory name under the offline root; all other paths for
            // this game are built from gameRoot.
            val gameRoot = File(context.filesDir, "$baseDirName/${gameConfig.gameId}")
            val activeRoot = File(gameRoot, "active")
            val activeMainRoot = File(activeRoot, "mainBundle")
            val metaFile = File(gameRoot, metaFileName)
            val invalidMarkerFile = File(gameRoot, invalidMarkerFileName)
            val downloadDir = File(gameRoot, "downloads")
            // The downloads directory holds the cached zips and .part files across runs, so it is
            // created but never wiped here.
            if (!ensureDirectory(downloadDir)) return null

            // A null config covers a network failure, unparsable JSON, a blank version and a main
            // bundle that fails validation after normalization.
            val remoteConfig = fetchPackageConfig(packageConfigUrl)
                ?: run {
                    H5GameLogger.logWarn("[Prepare] 读取离线配置失败: gameId=${gameConfig.gameId}")
                    return null
                }

            checkCancelled(cancelChecker)
            val localConfig = readPackageConfig(metaFile)
            val invalidMarker = readInvalidMarker(invalidMarkerFile)
            // An invalidated install is treated as a version mismatch, even when the version
            // strings are equal.
            val activeInvalidated = isPackageInvalid(localConfig, invalidMarker)
            val localIndexExists = File(activeMainRoot, indexFileName).exists()
            val rawVersionMatched = localConfig?.version == remoteConfig.version
            // Example: local and remote versions are both the same value, but a marker with that
            // version has invalidated set, so versionMatched becomes false and a full main
            // download follows.
            val versionMatched = rawVersionMatched && !activeInvalidated
            H5GameLogger.logInfo(
                "[Prepare] 版本检查: gameId=${gameConfig.gameId}, localVersion=${localConfig?.version}, " +
                "remoteVersion=${remoteConfig.version}, localIndexExists=$localIndexExists, " +
                "rawVersionMatched=$rawVersionMatched, versionMatched=$versionMatched, activeInvalid=$activeInvalidated"
            )
            // The version-update callback fires whenever the versions differ or the install is
            // invalidated. It also fires when the main bundle itself later turns out to be
            // unchanged and only sub-bundles are fetched.
            if (!versionMatched) {
                H5GameLogger.logInfo("[Prepare] 需要更新版本，触发 onVersionUpdateRequired: gameId=${gameConfig.gameId}")
                notifyVersionUpdate(gameConfig.gameId, onVersionUpdateRequired)
                notifyPrepareProgress(
                    gameConfig.gameId,
                    onUpdateProgress,
                    OfflineUpdateProgress(H5GamePreparePhase.PREPARING, 1, "准备更新资源")
                )
            }
            // A cache hit needs both a matching, non-invalidated version and an index file on
            // disk. A matched version whose index file is missing falls through to an update.
            if (versionMatched && localIndexExists) {
                H5GameLogger.logInfo("[Prepare] 命中本地缓存，跳过更新: gameId=${gameConfig.gameId}")
                notifyPrepareProgress(
                    gameConfig.gameId,
                    onUpdateProgress,
                    OfflineUpdateProgress(H5GamePreparePhase.COMPLETED, 100, "资源已是最新")
                )
                return PrepareResult(activeMainRoot, "version_matched_cache_hit")
            }

            H5GameLogger.logInfo(
                "[Prepare] 开始更新离线资源: gameId=${gameConfig.gameId}, " +
                    "localVersion=${localConfig?.version}, remoteVersion=${remoteConfig.version}"
            )
            // This is the same directory as activeMainRoot. After a swap it is where the staged
            // tree ends up, which is why the result and the final index check use it.
            val newActiveRoot = File(gameRoot, "active/mainBundle")
            val stageMainRoot = File(gameRoot, "stage/mainBundle")
            // Leftovers of an earlier interrupted run are removed, so the new stage tree starts
            // empty; a failed delete throws and ends this call with null.
            deleteRecursivelyOrThrow(File(gameRoot, "stage"))
            if (!ensureDirectory(stageMainRoot)) return null

            // A full main download is chosen when the install is invalidated, when the index file
            // is missing, or when the main bundle md5 differs. Otherwise only the sub-bundles are
            // updated in place. The md5 comparison is case-sensitive here, unlike the sub-bundle
            // checks.
            val mainNeedsUpdate = if (activeInvalidated) {
                true
            } else if (!localIndexExists) {
                true
            } else {
                localConfig?.mainBundle?.md5 != remoteConfig.mainBundle.md5 || !newActiveRoot.exists()
            }
            // The reason string goes back in PrepareResult. The invalidated case is checked first
            // because it also sets mainNeedsUpdate.
            val updateReason = when {
                activeInvalidated -> "invalidated_main_bundle_redownloaded"
                mainNeedsUpdate -> "main_bundle_updated"
                else -> "incremental_bundles_updated"
            }
            // Bundles are keyed by name. If two entries share a name, associateBy keeps the last
            // one.
            val localBundles = localConfig?.bundles?.associateBy { it.name }.orEmpty()
            val remoteBundles = remoteConfig.bundles.associateBy { it.name }
            // Bundles that are in the local meta but missing from the remote config. Their
            // directories are deleted from the tree being built.
            val removedBundles = localBundles.values.filterNot { remoteBundles.containsKey(it.name) }
            // A sub-bundle is fetched when it is new, when its md5 differs ignoring case, or when
            // its directory is gone from the current install. Main-bundle entries and entries with
            // a blank name, path, url or md5 are skipped.
            val changedBundles = remoteConfig.bundles.filter { remoteBundle ->
                if (isMainBundleEntry(remoteBundle)) return@filter false
                if (!isBundleConfigValid(remoteBundle)) {
                    H5GameLogger.logWarn(
                        "[Prepare] 跳过非法分包配置: gameId=${gameConfig.gameId}, name=${remoteBundle.name}, " +
                            "path=${remoteBundle.path}, url=${remoteBundle.url}, md5=${remoteBundle.md5}"
                    )
                    return@filter false
                }
                val localBundle = localBundles[remoteBundle.name]
                // Both choices name the same active/mainBundle directory, so the existence check
                // always looks at the currently installed tree.
                val currentBundleRoot = if (mainNeedsUpdate) newActiveRoot else activeMainRoot
                val currentDir = resolveBundleFile(currentBundleRoot, remoteBundle.path)
                val shouldUpdate = when {
                    localBundle == null -> true
                    !localBundle.md5.equals(remoteBundle.md5, ignoreCase = true) -> true
                    !currentDir.exists() -> true
                    else -> false
                }
                shouldUpdate
            }

            // Download and apply counts are the same: one per changed bundle, plus one for the
            // main zip when it is re-downloaded. In the main flow the main unzip is the extra
            // apply step.
            val progressTracker = OfflineUpdateProgressTracker(
                downloadTasks = changedBundles.size + if (mainNeedsUpdate) 1 else 0,
                applyTasks = changedBundles.size + if (mainNeedsUpdate) 1 else 0,
                onProgress = onUpdateProgress
            )

            // The main flow builds a complete new tree in stage and swaps it in. The incremental
            // flow replaces bundle directories directly inside the active tree.
            if (mainNeedsUpdate) {
                val perf = runMainBundleFlow(
                    gameConfig,
                    remoteConfig,
                    localConfig,
                    newActiveRoot,
                    stageMainRoot,
                    removedBundles,
                    changedBundles,
                    downloadDir,
                    progressTracker,
                    cancelChecker,
                )
                H5GameLogger.logInfo(
                    "[Perf] 离线主包更新流程: gameId=${gameConfig.gameId}, changedBundles=${changedBundles.size}, " +
                        "removedBundles=${removedBundles.size}, downloadMs=${perf.downloadPhaseMs}, " +
                        "readyWaitMs=${perf.readyQueueWaitMs}, applyMs=${perf.applyPhaseMs}, totalMs=${perf.totalMs}, " +
                        "applyTasks=${perf.applyTaskCount}, maxReadyDepth=${perf.maxReadyQueueDepth}"
                )
                // The swap needs stage/mainBundle to contain the index file and throws otherwise.
                // On any failure it writes an invalidating marker and deletes the active, stage
                // and backup trees before rethrowing.
                swapActiveDirectory(gameRoot, stageMainRoot)
            } else {
                // The incremental path writes into the live tree, so the directory must exist
                // before the bundle directories are replaced inside it.
                if (!ensureDirectory(activeMainRoot)) return null
                val perf = downloadChangedBundles(
                    gameConfig,
                    changedBundles,
                    removedBundles,
                    activeMainRoot,
                    downloadDir,
                    progressTracker,
                    cancelChecker,
                )
                H5GameLogger.logInfo(
                    "[Perf] 离线增量更新流程: gameId=${gameConfig.gameId}, changedBundles=${changedBundles.size}, " +
                        "removedBundles=${removedBundles.size}, downloadMs=${perf.downloadPhaseMs}, " +
                        "applyMs=${perf.applyPhaseMs}, totalMs=${perf.totalMs}, applyTasks=${perf.applyTaskCount}"
                )
            }

            // Final guard for both flows: an incremental update can remove files, and a main zip
            // may lack the index file.
            val activeIndexExists = File(newActiveRoot, indexFileName).exists()
            if (!activeIndexExists) {
                H5GameLogger.logWarn("[Prepare] 离线主包缺少 index.html: gameId=${gameConfig.gameId}")
                return null
            }
            // The remote config becomes the new local meta only after the tree is in place. A
            // failure here leaves the files installed but returns null, and the next call compares
            // against the old meta.
            if (!writePackageConfig(metaFile, remoteConfig)) {
                H5GameLogger.logWarn("[Prepare] 写入离线元信息失败: gameId=${gameConfig.gameId}")
                return null
            }
            // The marker is cleared only after a successful install, so an update that fails
            // midway leaves an existing invalidation in force.
            if (!deleteInvalidMarker(invalidMarkerFile)) {
                H5GameLogger.logWarn("[Prepare] 清理离线失效标记失败: gameId=${gameConfig.gameId}")
                return null
            }
            // Sends 100 once and stops any later reports from worker threads that have not yet
            // finished returning.
            progressTracker.complete()
            PrepareResult(newActiveRoot, updateReason)
        } catch (e: Throwable) {
            // Only a CancellationException thrown on this thread takes this branch. Failures
            // inside pool tasks reach here wrapped by future.get() and take the general logging
            // path.
            if (e is CancellationException) {
                H5GameLogger.logWarn("[Prepare] 离线更新被取消: gameId=${gameConfig.gameId}")
                return null
            }
            GameLog.log("[Prepare] 离线更新异常: gameId=", gameConfig.gameId, e)
            null
        }
    }

    /**
     * Read-only preview of what prepareOfflinePackage would do, for showing a size prompt before
     * updating. It fetches the remote config and then only reads local files, creating and
     * deleting nothing. It reports the version state, the estimated bytes to fetch, whether any
     * task has no known size, and how many bytes are already on disk from earlier attempts.
     */
    fun inspectUpdateDecisionSnapshot(
        context: Context,
        gameConfig: GameConfig2,
        packageConfigUrl: String,
    ): OfflineUpdateDecisionSnapshot? {
        return try {
            H5GameLogger.logInfo(
                "[Prepare] inspectUpdateDecisionSnapshot start: gameId=${gameConfig.gameId}, configUrl=$packageConfigUrl"
            )
            // Fetches and normalizes the remote config the same way the real update does, so the
            // decision uses the same main-bundle and bundle list.
            val remoteConfig = fetchPackageConfig(packageConfigUrl) ?: return null
            val gameRoot = File(context.filesDir, "$baseDirName/${gameConfig.gameId}")
            val newActiveRoot = File(gameRoot, "active/mainBundle")
            val activeMainRoot = File(gameRoot, "active/mainBundle")
            val metaFile = File(gameRoot, metaFileName)
            val downloadDir = File(gameRoot, "downloads")
            val localConfig = readPackageConfig(metaFile)
            val invalidMarker = readInvalidMarker(File(gameRoot, invalidMarkerFileName))
            val invalidated = isPackageInvalid(localConfig, invalidMarker)
            // Unlike prepareOfflinePackage, an invalidated install counts as having no index file
            // here, so the snapshot reports localIndexExists as false.
            val localIndexExists = File(newActiveRoot, indexFileName).exists() && !invalidated
            val rawVersionMatched = localConfig?.version == remoteConfig.version
            val versionMatched = rawVersionMatched && !invalidated
            // Any readable meta file counts as an earlier completed download, because the meta is
            // only written after a successful install.
            val hasCompletedDownload = localConfig != null
            H5GameLogger.logInfo(
                "[Prepare] inspectUpdateDecisionSnapshot base: gameId=${gameConfig.gameId}, localVersion=${localConfig?.version}, " +
                    "remoteVersion=${remoteConfig.version}, localIndexExists=$localIndexExists, localPackageInvalid=$invalidated, " +
                    "hasCompletedDownloadBefore=$hasCompletedDownload"
            )
            // The cache-hit snapshot reports zero bytes and hasCompletedDownloadBefore as true.
            if (versionMatched && localIndexExists) {
                H5GameLogger.logInfo("[Prepare] inspectUpdateDecisionSnapshot result: gameId=${gameConfig.gameId}, decision=cache_hit_latest")
                OfflineUpdateDecisionSnapshot(
                    versionMatched = true,
                    localIndexExists = true,
                    localVersion = localConfig?.version,
                    remoteVersion = remoteConfig.version,
                    hasCompletedDownloadBefore = true,
                    estimatedUpdateBytes = 0L,
                    hasUnknownSizeTask = false,
                    resumeDownloadedBytes = 0L,
                    resumeTotalBytes = 0L
                )
            } else {
                // Same rule as in prepareOfflinePackage. Because localIndexExists already folds in
                // invalidation, the invalidated case is also reached through the second branch.
                val mainNeedsUpdate = if (invalidated) {
                    true
                } else if (!localIndexExists) {
                    true
                } else {
                    localConfig?.mainBundle?.md5 != remoteConfig.mainBundle.md5 || !activeMainRoot.exists()
                }
                val localBundles = localConfig?.bundles?.associateBy { it.name }.orEmpty()
                val changedBundles = remoteConfig.bundles.filter { remoteBundle ->
                    if (isMainBundleEntry(remoteBundle)) return@filter false
                    if (!isBundleConfigValid(remoteBundle)) return@filter false
                    val localBundle = localBundles[remoteBundle.name]
                    // Both roots here name the same active/mainBundle directory, so the choice
                    // does not change which directory is checked.
                    val currentBundleRoot = if (mainNeedsUpdate) activeMainRoot else newActiveRoot
                    val currentDir = resolveBundleFile(currentBundleRoot, remoteBundle.path)
                    when {
                        localBundle == null -> true
                        !localBundle.md5.equals(remoteBundle.md5, ignoreCase = true) -> true
                        !currentDir.exists() -> true
                        else -> false
                    }
                }
                var estimatedUpdateBytes = 0L
                var hasUnknownSizeTask = false
                var resumeDownloadedBytes = 0L
                var resumeTotalBytes = 0L

                if (mainNeedsUpdate) {
                    // The main size comes through the same fallback chain the real download uses,
                    // so the estimate and the download's expected size agree.
                    val mainBytes = estimateUpdateBytes(remoteConfig)
                    if (mainBytes <= 0L) {
                        hasUnknownSizeTask = true
                    } else {
                        estimatedUpdateBytes += mainBytes
                        resumeTotalBytes += mainBytes
                        // Example: a 10,000,000-byte main zip with a 4,000,000-byte .part on disk
                        // adds 10,000,000 to the total and 4,000,000 to the resumable bytes.
                        resumeDownloadedBytes += existingPartialBytes(
                            dir = downloadDir,
                            name = remoteConfig.mainBundle.name,
                            md5 = remoteConfig.mainBundle.md5,
                            expectedSize = mainBytes
                        )
                    }
                }
                // A bundle with no positive size sets the unknown-size flag and adds nothing to
                // the byte totals, so the estimate then understates the download.
                changedBundles.forEach { bundle ->
                    if (bundle.size <= 0L) {
                        hasUnknownSizeTask = true
                    } else {
                        estimatedUpdateBytes += bundle.size
                        resumeTotalBytes += bundle.size
                        resumeDownloadedBytes += existingPartialBytes(
                            dir = downloadDir,
                            name = bundle.name,
                            md5 = bundle.md5,
                            expectedSize = bundle.size
                        )
                    }
                }
                // Per-file values are already clamped, and this keeps the sum from ever being
                // larger than the total.
                val clampedResume = resumeDownloadedBytes.coerceAtMost(resumeTotalBytes)
                val snapshot = OfflineUpdateDecisionSnapshot(
                    versionMatched = false,
                    localIndexExists = localIndexExists,
                    localVersion = localConfig?.version,
                    remoteVersion = remoteConfig.version,
                    hasCompletedDownloadBefore = hasCompletedDownload,
                    estimatedUpdateBytes = estimatedUpdateBytes,
                    hasUnknownSizeTask = hasUnknownSizeTask,
                    resumeDownloadedBytes = clampedResume,
                    resumeTotalBytes = resumeTotalBytes
                )
                H5GameLogger.logInfo(
                    "[Prepare] inspectUpdateDecisionSnapshot result: gameId=${gameConfig.gameId}, decision=update_required, " +
                        "needMainBundleUpdate=$mainNeedsUpdate, changedBundles=${changedBundles.size}, " +
                        "estimatedUpdateBytes=$estimatedUpdateBytes, hasUnknownSizeTask=$hasUnknownSizeTask, " +
                        "resumeDownloadedBytes=$clampedResume, resumeTotalBytes=$resumeTotalBytes"
                )
                snapshot
            }
        } catch (e: Throwable) {
            GameLog.log("[Prepare] 读取离线更新决策快照异常: gameId=", gameConfig.gameId, e)
            null
        }
    }

    /**
     * Counts failures of the installed version and returns true only once the package is actually
     * invalidated. With failThreshold 3 and the same reason each time, the calls return false at
     * count 1, false at count 2 and true at count 3. A different reason, or a new meta version,
     * restarts the count at 1. A threshold of 1 or less invalidates on the first call.
     */
    fun markPackageInvalid(
        context: Context,
        gameId: String,
        reason: String?,
        failingUrl: String?,
        failThreshold: Int = 1
    ): Boolean {
        return try {
            val gameRoot = File(context.filesDir, "$baseDirName/$gameId")
            // Missing reason and URL become empty strings. Two null reasons therefore match each
            // other and keep incrementing the same counter.
            val marker = createInvalidMarker(
                dir = gameRoot,
                reason = reason.orEmpty(),
                failingUrl = failingUrl.orEmpty(),
                threshold = failThreshold
            )
            val currentVersion = readPackageConfig(File(gameRoot, metaFileName))?.version.orEmpty()
            // A null marker means the marker file could not be written; no count was recorded.
            if (marker == null) {
                H5GameLogger.logWarn("[Prepare] 标记离线包失效失败: gameId=$gameId, version=$currentVersion")
                false
            } else if (marker.invalidated) {
                H5GameLogger.logWarn(
                    "[Prepare] 标记离线包失效: gameId=$gameId, version=$currentVersion, reason=${reason.orEmpty()}, " +
                        "failingUrl=${failingUrl.orEmpty()}, failureCount=${marker.failureCount}, threshold=$failThreshold"
                )
                true
            } else {
                H5GameLogger.logInfo(
                    "[Prepare] 记录离线包失败次数: gameId=$gameId, version=$currentVersion, reason=${reason.orEmpty()}, " +
                        "failingUrl=${failingUrl.orEmpty()}, failureCount=${marker.failureCount}, threshold=$failThreshold"
                )
                false
            }
        } catch (e: Throwable) {
            H5GameLogger.logError("[Prepare] 标记离线包失效异常: gameId=$gameId", e)
            false
        }
    }

    /**
     * Reports whether the stored marker currently invalidates the stored install. It returns false
     * when there is no marker, and also on any read error.
     */
    fun isInvalidPackageMarked(context: Context, gameId: String): Boolean {
        return try {
            val gameRoot = File(context.filesDir, "$baseDirName/$gameId")
            val metaFile = File(gameRoot, metaFileName)
            val markerFile = File(gameRoot, invalidMarkerFileName)
            // A marker that cannot be parsed reads as null here, so a corrupt marker file leaves
            // the package counted as valid.
            val marker = readInvalidMarker(markerFile) ?: return false
            val config = readPackageConfig(metaFile)
            isPackageInvalid(config, marker)
        } catch (e: Throwable) {
            H5GameLogger.logError("[Prepare] 读取离线包失效状态异常: gameId=$gameId", e)
            false
        }
    }

    /**
     * Downloads the config text, parses it and normalizes it. Returns null for any failure instead
     * of throwing, so callers only need a null check.
     */
    private fun fetchPackageConfig(url: String): OfflinePackageConfig? {
        return try {
            // The raw text is logged only as an escaped 200-character preview, so large configs do
            // not flood the log.
            val json = downloader.requestText(url, connectTimeoutMs, readTimeoutMs)
            H5GameLogger.logInfo(
                "[Config] 离线配置原文: url=$url, length=${json.length}, preview=${json.truncatePreview(200)}"
            )
            // A parse failure returns from the whole function; the outer catch is never reached
            // for JSON errors.
            val config = try {
                gson.fromJson(json, OfflinePackageConfig::class.java)
            } catch (e: Throwable) {
                H5GameLogger.logError("[Config] 离线配置JSON解析异常: url=$url, preview=${json.truncatePreview(200)}", e)
                return null
            }
            if (config == null) {
                H5GameLogger.logWarn("[Config] 离线配置解析结果为空: url=$url, preview=${json.truncatePreview(200)}")
                return null
            }
            // A config without a version cannot be compared with the local meta, so it is rejected
            // before normalization.
            if (config.version.isBlank()) {
                H5GameLogger.logWarn("[Config] 离线配置version为空: url=$url, fullUrl=${config.fullUrl}, bundles=${config.bundles.size}, preview=${json.truncatePreview(200)}")
                return null
            }
            // Normalization may replace the main bundle with a matching entry from the bundle list
            // and drops invalid bundles. It returns null only when the resolved main bundle still
            // lacks a name, path, url or md5.
            val normalizedConfig = normalizePackageConfig(config)
            if (normalizedConfig == null) {
                H5GameLogger.logWarn(
                    "[Config] 离线配置归一化失败: url=$url, version=${config.version}, fullUrl=${config.fullUrl}, bundles=${config.bundles.size}"
                )
                return null
            }
            H5GameLogger.logInfo(
                "[Config] 离线配置解析成功: url=$url, version=${normalizedConfig.version}, " +
                    "fullUrl=${normalizedConfig.fullUrl}, bundles=${normalizedConfig.bundles.size}, " +
                    "mainBundle=${normalizedConfig.mainBundle.name}, mainUrl=${normalizedConfig.mainBundle.url}"
            )
            normalizedConfig
        } catch (e: Throwable) {
            GameLog.log("[Config] 拉取离线配置失败: url=", url, e)
            null
        }
    }

    /**
     * A missing or unparsable meta file both give null, which every caller treats as having no
     * local install.
     */
    private fun readPackageConfig(metaFile: File): OfflinePackageConfig? {
        if (!metaFile.exists()) return null
        return try {
            gson.fromJson(metaFile.readText(), OfflinePackageConfig::class.java)
        } catch (e: Throwable) {
            GameLog.log("[Config] 读取本地离线元信息失败: path=", metaFile.absolutePath, e)
            null
        }
    }

    /**
     * Overwrites the meta file in place with the normalized remote config, so later comparisons
     * see normalized paths and the resolved main bundle.
     */
    private fun writePackageConfig(metaFile: File, config: OfflinePackageConfig): Boolean {
        return try {
            if (!ensureDirectory(metaFile.parentFile)) return false
            metaFile.writeText(gson.toJson(config))
            true
        } catch (e: Throwable) {
            GameLog.log("[Config] 写本地离线元信息失败: path=", metaFile.absolutePath, e)
            false
        }
    }

    /**
     * Parse errors are logged and give null, which callers treat the same as having no marker.
     */
    private fun readInvalidMarker(markerFile: File): InvalidPackageMarker? {
        if (!markerFile.exists()) return null
        return try {
            gson.fromJson(markerFile.readText(), InvalidPackageMarker::class.java)
        } catch (e: Throwable) {
            GameLog.log("[Config] 读取离线失效标记失败: path=", markerFile.absolutePath, e)
            null
        }
    }

    /**
     * Creates the parent directory first, since the marker can be written for a game whose
     * directory does not exist yet.
     */
    private fun writeInvalidMarker(markerFile: File, marker: InvalidPackageMarker): Boolean {
        return try {
            if (!ensureDirectory(markerFile.parentFile)) return false
            markerFile.writeText(gson.toJson(marker))
            true
        } catch (e: Throwable) {
            GameLog.log("[Config] 写离线失效标记失败: path=", markerFile.absolutePath, e)
            false
        }
    }

    /**
     * Returns true when the marker is gone afterwards, whether this call deleted it or it was
     * already missing.
     */
    private fun deleteInvalidMarker(markerFile: File): Boolean {
        if (!markerFile.exists()) return true
        return try {
            // delete() can report false when another caller removed the file at the same moment;
            // the exists() check treats that as success.
            if (markerFile.delete() || !markerFile.exists()) {
                true
            } else {
                H5GameLogger.logWarn("[Config] 清理离线失效标记失败: path=${markerFile.absolutePath}")
                false
            }
        } catch (e: Throwable) {
            GameLog.log("[Config] 清理离线失效标记异常: path=", markerFile.absolutePath, e)
            false
        }
    }

    /**
     * Public wrapper that clears the marker without touching the installed files. It also returns
     * true when no marker exists.
     */
    fun clearInvalidMarker(context: Context, gameId: String): Boolean {
        return try {
            val gameRoot = File(context.filesDir, "$baseDirName/$gameId")
            val markerFile = File(gameRoot, invalidMarkerFileName)
            if (!markerFile.exists()) return true
            val removed = deleteInvalidMarker(markerFile)
            if (removed && !markerFile.exists()) {
                H5GameLogger.logInfo("[Prepare] 已清理离线包失效标记: gameId=$gameId")
                true
            } else {
                H5GameLogger.logWarn("[Prepare] 清理离线包失效标记失败: gameId=$gameId")
                false
            }
        } catch (e: Throwable) {
            H5GameLogger.logError("[Prepare] 清理离线包失效标记异常: gameId=$gameId", e)
            false
        }
    }

    /**
     * Sends a single progress value outside the tracker, for the preparing and cache-hit messages;
     * listener exceptions are logged and swallowed.
     */
    private fun notifyPrepareProgress(
        gameId: String,
        onUpdateProgress: ((OfflineUpdateProgress) -> Unit)?,
        progress: OfflineUpdateProgress
    ) {
        if (onUpdateProgress == null) return
        try {
            onUpdateProgress.invoke(progress)
        } catch (e: Throwable) {
            H5GameLogger.logError(
                "[Prepare] 更新进度回调异常: gameId=$gameId, stage=${progress.stage}, percent=${progress.percent}",
                e
            )
        }
    }

    /**
     * Listener exceptions are logged but never stop the update that follows.
     */
    private fun notifyVersionUpdate(gameId: String, onVersionUpdateRequired: (() -> Unit)?) {
        if (onVersionUpdateRequired == null) return
        try {
            onVersionUpdateRequired.invoke()
        } catch (e: Throwable) {
            GameLog.log("[Prepare] 版本更新回调异常: gameId=", gameId, e)
        }
    }

    /**
     * Used only for log previews.
     */
    private fun String.truncatePreview(maxLength: Int = 200): String {
        // Line breaks are escaped first, so a preview stays on one log line; the escaped
        // characters count toward maxLength.
        val normalized = replace("\n", "\\n").replace("\r", "\\r")
        if (normalized.length <= maxLength) return normalized
        return normalized.take(maxLength) + "...(truncated)"
    }

    /**
     * An entry counts as the main bundle when its name is mainBundle ignoring case, or when its
     * trimmed path is the root. Because normalization turns a blank path into ".", a bundle with
     * an empty path also counts as a main entry and is never downloaded as a sub-bundle.
     */
    private fun isMainBundleEntry(bundle: OfflineBundleConfig): Boolean {
        val bundlePath = bundle.path.trim()
        return bundle.name.equals("mainBundle", true) || bundlePath == "." || bundlePath == "./"
    }

    /**
     * Size is not part of validity; a zero or negative size only means the download runs without a
     * known length.
     */
    private fun isBundleConfigValid(config: OfflineBundleConfig): Boolean {
        return config.name.isNotBlank() &&
            config.path.isNotBlank() &&
            config.url.isNotBlank() &&
            config.md5.isNotBlank()
    }

    /**
     * Decides whether a marker applies to the current install. No marker, or one with invalidated
     * false, means valid. A marker with no local meta means invalid.
     */
    private fun isPackageInvalid(localConfig: OfflinePackageConfig?, marker: InvalidPackageMarker?): Boolean {
        if (marker == null || !marker.invalidated) return false
        if (localConfig == null) return true
        val markerVersion = marker.version.trim()
        // A blank marker version matches any install. Otherwise the marker applies only to the
        // exact stored version, so installing a different version makes an old marker stop
        // counting.
        return markerVersion.isBlank() || markerVersion == localConfig.version
    }

    /**
     * Builds and writes the next marker for the version in the meta file, or an empty version when
     * there is no meta. It returns null when the write fails.
     */
    private fun createInvalidMarker(
        dir: File,
        reason: String,
        failingUrl: String,
        threshold: Int
    ): InvalidPackageMarker? {
        val metaFile = File(dir, metaFileName)
        val markerFile = File(dir, invalidMarkerFileName)
        val config = readPackageConfig(metaFile)
        val version = config?.version.orEmpty()
        val oldMarker = readInvalidMarker(markerFile)
        // The failure count carries over only when both the version and the reason match the
        // previous marker; failingUrl does not take part in the match.
        val failureCount = if (
            oldMarker != null &&
            oldMarker.version == version &&
            oldMarker.reason == reason
        ) {
            oldMarker.failureCount + 1
        } else {
            1
        }
        // updatedAtMs is stored in the marker JSON but not read by any code in this class.
        val marker = InvalidPackageMarker(
            version = version,
            reason = reason,
            failingUrl = failingUrl,
            updatedAtMs = System.currentTimeMillis(),
            failureCount = failureCount,
            invalidated = threshold <= 1 || failureCount >= threshold
        )
        // The marker is returned only when it was written, so callers never act on a state that is
        // not on disk.
        return if (writeInvalidMarker(markerFile, marker)) marker else null
    }

    /**
     * Downloads the main zip and all changed bundles at the same time, and builds the new tree in
     * stage/mainBundle. The main zip must be unzipped first, because that step deletes and
     * rebuilds the stage root. Bundles that finish earlier wait in readyBundles and are installed
     * once the main tree exists. Later bundles are installed as soon as they arrive. It returns
     * timing metrics and throws on any download, md5, unzip or install failure.
     */
    private fun runMainBundleFlow(
        gameConfig: GameConfig2,
        remoteConfig: OfflinePackageConfig,
        localConfig: OfflinePackageConfig?,
        newActiveRoot: File,
        stageMainRoot: File,
        removedBundles: List<OfflineBundleConfig>,
        changedBundles: List<OfflineBundleConfig>,
        downloadDir: File,
        progressTracker: OfflineUpdateProgressTracker,
        cancelChecker: (() -> Boolean)? = null,
        ): FlowPerfMetrics {
        // One more slot than the bundle count so the main zip has its own task; both pools are
        // still capped at maxThreads.
        val executor = newDownloadExecutor(changedBundles.size + 1)
        // Installs run on their own pool, so unzipping does not wait behind downloads that are
        // still running.
        val applyExecutor = newDownloadExecutor(changedBundles.size)
        return try {
            // The completion service hands back futures in the order they finish, which lets the
            // loop react to the main zip as soon as it lands.
            val completion = ExecutorCompletionService<ZipSource>(executor)
            // Bundles that finish before the main zip are queued here. Installing them earlier
            // would be erased when the main unzip deletes the stage root.
            val readyBundles = ConcurrentLinkedQueue<Pair<OfflineBundleConfig, File>>()
            val applyFutures = mutableListOf<Future<*>>()
            val startMs = System.currentTimeMillis()

            // The main zip is submitted first, so on a busy pool it gets a thread before any
            // bundle does.
            completion.submit { prepareMainBundle(remoteConfig, progressTracker, gameConfig, downloadDir, cancelChecker) }
            var total = 1
            changedBundles.forEach { bundle ->
                completion.submit { prepareBundleLatest(progressTracker, bundle, gameConfig, downloadDir, cancelChecker) }
                total++
            }

            var downloadDoneMs = startMs
            var maxReadyDepth = 0
            var mainReadyMs = 0L
            var done = 0
            var applyTasks = 0
            var firstApplyMs = 0L
            var firstQueuedMs = 0L
            var mainPrepared = false

            // Exactly one future is taken per submitted task. The loop ends after total results,
            // or earlier when a task throws.
            while (done < total) {
                checkCancelled(cancelChecker)
                // A 500 ms poll instead of a blocking take keeps the cancel check running while
                // downloads are slow.
                val future = completion.poll(500, TimeUnit.MILLISECONDS) ?: continue
                // future.get() rethrows a task failure wrapped in ExecutionException, which ends
                // the flow; the finally block then interrupts the remaining tasks.
                when (val next = future.get()) {
                    is ZipSource.MainBundleZip -> {
                        // The stage root is wiped again here. A bundle installed before this step
                        // would be lost, which is why bundles are queued until the main zip is
                        // handled.
                        deleteRecursivelyOrThrow(stageMainRoot)
                        if (!ensureDirectory(stageMainRoot)) throw IllegalStateException("创建主包stage目录失败")
                        unzipTo(next.zipFile, stageMainRoot)
                        // Copies bundle directories whose md5 is unchanged from the old active
                        // tree into the new stage tree. The changed-bundle filter skipped these,
                        // so this copy is their only source.
                        reuseUnchangedBundles(localConfig, remoteConfig, newActiveRoot, stageMainRoot)
                        // Removes directories of bundles that are no longer in the remote config.
                        // They can appear here when the main zip itself contains them.
                        cleanBundleDirs(removedBundles, stageMainRoot)
                        // Called when the main zip is done even if bundles are still downloading;
                        // the tracker shows 92 until the apply steps start.
                        progressTracker.flushDownloading()
                        progressTracker.advanceApplying()
                        downloadDoneMs = System.currentTimeMillis()
                        // Bundles that finished before the main bundle are applied now
                        while (true) {
                            val ready = readyBundles.poll() ?: break
                            if (firstApplyMs == 0L) firstApplyMs = System.currentTimeMillis()
                            applyTasks++
                            applyFutures += applyExecutor.submit {
                                val (bundle, zipFile) = ready
                                installBundle(bundle, zipFile, stageMainRoot)
                                progressTracker.advanceApplying()
                            }
                        }
                        mainReadyMs = downloadDoneMs
                        mainPrepared = true
                    }

                    is ZipSource.BundleZip -> {
                        // downloadDoneMs is overwritten for each result, so after the loop it
                        // holds the time of the last download to finish.
                        downloadDoneMs = System.currentTimeMillis()
                        val ready = next.bundle to next.zipFile
                        // Once mainPrepared is set the stage tree is final, so a later bundle is
                        // sent to the install pool right away.
                        if (!mainPrepared) {
                            if (firstQueuedMs == 0L) firstQueuedMs = downloadDoneMs
                            readyBundles.offer(ready)
                            maxReadyDepth = max(maxReadyDepth, readyBundles.size)
                        } else {
                            if (firstApplyMs == 0L) firstApplyMs = downloadDoneMs
                            applyTasks++
                            applyFutures += applyExecutor.submit {
                                val (bundle, zipFile) = ready
                                installBundle(bundle, zipFile, stageMainRoot)
                                progressTracker.advanceApplying()
                            }
                        }
                    }
                }
                done++
            }

            // Guards the case where the loop ends without a main result, so the swap never runs on
            // a tree that is missing.
            if (!mainPrepared) throw IllegalStateException("主包未准备完成")
            // Drains any bundles still queued. In the normal order the queue is already empty,
            // because it is emptied when the main zip is handled.
            while (true) {
                val ready = readyBundles.poll() ?: break
                if (firstApplyMs == 0L) firstApplyMs = System.currentTimeMillis()
                applyTasks++
                applyFutures += applyExecutor.submit {
                    installBundle(ready.first, ready.second, stageMainRoot)
                    progressTracker.advanceApplying()
                }
            }
            // Waits for every install. The first failure rethrows wrapped and skips the metrics;
            // the tracker's apply band reaches 99 only when all of them finished.
            applyFutures.forEach { it.get() }
            val finishMs = System.currentTimeMillis()
            // readyQueueWaitMs is the time between the first queued bundle and the main tree being
            // ready. For example, queued at 1000 and ready at 1800 gives 800. It is 0 when nothing
            // was queued.
            FlowPerfMetrics(
                downloadPhaseMs = downloadDoneMs - startMs,
                readyQueueWaitMs = if (firstQueuedMs in 1 until mainReadyMs) {
                    mainReadyMs - firstQueuedMs
                } else {
                    0L
                },
                applyPhaseMs = if (firstApplyMs > 0L) (finishMs - firstApplyMs) else 0L,
                totalMs = finishMs - startMs,
                applyTaskCount = applyTasks,
                maxReadyQueueDepth = maxReadyDepth
            )
        } finally {
            // shutdownNow interrupts any task still running after a failure or cancellation. On
            // success every task has already finished.
            executor.shutdownNow()
            applyExecutor.shutdownNow()
        }
    }

    /**
     * Timing figures produced by both flows for the performance log only; the incremental flow
     * always reports zero queue wait and zero depth.
     */
    private data class FlowPerfMetrics(
        val downloadPhaseMs: Long,
        val readyQueueWaitMs: Long,
        val applyPhaseMs: Long,
        val totalMs: Long,
        val applyTaskCount: Int,
        val maxReadyQueueDepth: Int
    )

    /**
     * Updates sub-bundles directly inside the active tree when the main bundle is unchanged. Each
     * download goes to the install pool as soon as it finishes, because the main tree already
     * exists. Removed bundles are deleted before any download starts.
     */
    private fun downloadChangedBundles(
        gameConfig: GameConfig2,
        changedBundles: List<OfflineBundleConfig>,
        deletedBundles: List<OfflineBundleConfig>,
        activeMainRoot: File,
        downloadDir: File,
        progressTracker: OfflineUpdateProgressTracker,
        cancelChecker: (() -> Boolean)? = null,
    ): FlowPerfMetrics {
        val startMs = System.currentTimeMillis()
        /**
         * Deleting removed bundles comes first and needs no download, so it still runs when
         * nothing has changed.
         */
        cleanBundleDirs(deletedBundles, activeMainRoot)
        /**
         * With no changed bundles the tracker gets no download or apply reports, and the caller's
         * complete() moves progress straight to 100.
         */
        if (changedBundles.isEmpty()) {
            return FlowPerfMetrics(0L, 0L, 0L, System.currentTimeMillis() - startMs, 0, 0)
        }
        /**
         * Both pools are sized from the same count and capped at maxThreads.
         */
        val downloadExecutor = newDownloadExecutor(changedBundles.size)
        val applyExecutor = newDownloadExecutor(changedBundles.size)
        try {
            val completion = ExecutorCompletionService<Pair<OfflineBundleConfig, File>>(downloadExecutor)
            val applyFutures = mutableListOf<Future<*>>()
            changedBundles.forEach { bundle ->
                completion.submit { prepareBundleTask(progressTracker, bundle, gameConfig, downloadDir, cancelChecker) }
            }
            var done = 0
            var downloadDoneMs = startMs
            var firstReadyMs = 0L
            var applyTasks = 0
            // Same 500 ms polling pattern as the main flow, so cancellation is noticed while the
            // downloads are still running.
            while (done < changedBundles.size) {
                checkCancelled(cancelChecker)
                val future = completion.poll(500, TimeUnit.MILLISECONDS) ?: continue
                val next = future.get()
                downloadDoneMs = System.currentTimeMillis()
                if (firstReadyMs == 0L) firstReadyMs = downloadDoneMs
                applyTasks++
                applyFutures += applyExecutor.submit {
                    val (bundle, zipFile) = next
                    installBundle(bundle, zipFile, activeMainRoot)
                    progressTracker.advanceApplying()
                }
                done++
            }
            // All downloads are done at this point; the download band is finished before waiting
            // on the installs.
            progressTracker.flushDownloading()
            // Each install has deleted and refilled one bundle directory in the live tree; a
            // failure rethrows and leaves any other bundles already replaced.
            applyFutures.forEach { it.get() }
            val finishMs = System.currentTimeMillis()
            return FlowPerfMetrics(
                downloadPhaseMs = downloadDoneMs - startMs,
                readyQueueWaitMs = 0L,
                applyPhaseMs = if (firstReadyMs > 0L) (finishMs - firstReadyMs) else 0L,
                totalMs = finishMs - startMs,
                applyTaskCount = applyTasks,
                maxReadyQueueDepth = 0
            )
        } finally {
            downloadExecutor.shutdownNow()
            applyExecutor.shutdownNow()
        }
    }
    /**
     * Deletes each listed bundle's directory under the given root. A path that resolves to the
     * root itself is skipped, so a main-bundle entry can never wipe the whole tree.
     */
    private fun cleanBundleDirs(bundles: List<OfflineBundleConfig>, activeMainRoot: File) {
        bundles.forEach { bundle ->
            val bundleDir = resolveBundleFile(activeMainRoot, bundle.path)
            // resolveBundleFile returns the root for "." and "/" style paths, and this comparison
            // catches that case.
            if (bundleDir == activeMainRoot) return@forEach
            deleteRecursivelyOrThrow(bundleDir)
        }
    }

    /**
     * Download task for the incremental flow. It returns the bundle together with its verified
     * zip, so the consumer can install it without any extra lookup.
     */
    private fun prepareBundleTask(
        progressTracker: OfflineUpdateProgressTracker,
        bundle: OfflineBundleConfig,
        gameConfig: GameConfig2,
        downloadDir: File,
        cancelChecker: (() -> Boolean)?,
    ): Pair<OfflineBundleConfig, File> {
        // The key is made from the bundle name, so two bundles with the same name share one
        // progress slot and one weight.
        val taskKey = "bundle:${bundle.name}"
        progressTracker.registerUnknownSize(taskKey, bundleSizeOrOne(bundle))
        val zipFile = downloadBundleZip(
            gameId = gameConfig.gameId,
            bundleName = bundle.name,
            url = bundle.url,
            md5 = bundle.md5,
            expectedSize = bundle.size,
            downloadDir = downloadDir,
            cancelChecker = cancelChecker
        ) { percent ->
            progressTracker.reportTaskPercent(taskKey, percent)
        }
        return bundle to zipFile
    }

    /**
     * Gives a bundle without a positive size a weight of 1, so it still counts in the total
     * without a byte figure.
     */
    private fun bundleSizeOrOne(bundle: OfflineBundleConfig): Double {
        return if (bundle.size > 0L) bundle.size.toDouble() else 1.0
    }

    /**
     * Download task for the main zip in the main flow. Its expected size comes from
     * estimateUpdateBytes, so the size check and progress weight use the same fallback chain as
     * the snapshot.
     */
    private fun prepareMainBundle(
        remoteConfig: OfflinePackageConfig,
        progressTracker: OfflineUpdateProgressTracker,
        gameConfig: GameConfig2,
        downloadDir: File,
        cancelChecker: (() -> Boolean)?,
    ): ZipSource {
        val mainBundle = remoteConfig.mainBundle
        // A non-positive result lets the download run without a size limit on the .part file, and
        // the weight falls back through bundleSizeOrOne.
        val downloadSize = estimateUpdateBytes(remoteConfig)
        H5GameLogger.logInfo("[Config] 主包下载size取值: bundle=${mainBundle.name}, size=$downloadSize")
        val taskKey = "main:${mainBundle.name}"
        progressTracker.registerUnknownSize(
            taskKey,
            if (downloadSize > 0L) downloadSize.toDouble() else bundleSizeOrOne(mainBundle)
        )
        val zipFile = downloadBundleZip(
            gameId = gameConfig.gameId,
            bundleName = mainBundle.name,
            url = mainBundle.url,
            md5 = mainBundle.md5,
            expectedSize = downloadSize,
            downloadDir = downloadDir,
            cancelChecker = cancelChecker
        ) { percent ->
            progressTracker.reportTaskPercent(taskKey, percent)
        }
        return ZipSource.MainBundleZip(zipFile)
    }

    private fun prepareBundleLatest(
        progressTracker: OfflineUpdateProgressTracker,
        bundle: OfflineBundleConfig,
        gameConfig: GameConfig2,
        downloadDir: File,
        cancelChecker: (() -> Boolean)?,
    ): ZipSource {
        val taskKey = "bundle:${bundle.name}"
        progressTracker.registerUnknownSize(taskKey, bundleSizeOrOne(bundle))
        val zipFile = downloadBundleZip(
            gameId = gameConfig.gameId,
            bundleName = bundle.name,
            url = bundle.url,
            md5 = bundle.md5,
            expectedSize = bundle.size,
            downloadDir = downloadDir,
            cancelChecker = cancelChecker
        ) { percent ->
            progressTracker.reportTaskPercent(taskKey, percent)
        }
        return ZipSource.BundleZip(bundle, zipFile)
    }

    /**
     * Copies the old installed directories of sub-bundles whose md5 is unchanged into the freshly
     * unzipped stage tree. It does nothing when there is no local meta or no old active tree.
     * Bundles missing from either config, and those whose old directory is gone, are left to the
     * changed-bundle downloads.
     */
    private fun reuseUnchangedBundles(
        localConfig: OfflinePackageConfig?,
        remoteConfig: OfflinePackageConfig,
        oldActiveRoot: File,
        targetRoot: File,
    ) {
        // With no local meta every bundle counted as changed and is downloaded, so there is
        // nothing to reuse.
        if (localConfig == null || !oldActiveRoot.exists()) return
        val oldBundles = localConfig.bundles.associateBy { it.name }
        remoteConfig.bundles.forEach { remoteBundle ->
            if (isMainBundleEntry(remoteBundle)) return@forEach
            val oldBundle = oldBundles[remoteBundle.name] ?: return@forEach
            if (!oldBundle.md5.equals(remoteBundle.md5, ignoreCase = true)) return@forEach
            val oldDir = resolveBundleFile(oldActiveRoot, oldBundle.path)
            if (!oldDir.exists()) return@forEach
            val targetDir = resolveBundleFile(targetRoot, remoteBundle.path)
            // Copied file by file over whatever the main zip put at that path, and any copy
            // failure throws and ends the flow.
            copyRecursively(oldDir, targetDir)
        }
    }

    /**
     * Single cancellation point used everywhere, including inside download progress callbacks on
     * worker threads.
     */
    private fun checkCancelled(cancelChecker: (() -> Boolean)?) {
        if (cancelChecker?.invoke() == true) {
            throw CancellationException("offline_update_cancelled")
        }
    }

    /**
     * Replaces one bundle directory with the contents of its zip. The old directory is deleted
     * first, so files left over from an older version cannot remain.
     */
    private fun installBundle(bundle: OfflineBundleConfig, zipFile: File, targetRoot: File) {
        val targetDir = resolveBundleFile(targetRoot, bundle.path)
        // Throws when the old directory cannot be fully deleted, which ends the flow with the
        // bundle left missing or partly removed.
        deleteRecursivelyOrThrow(targetDir)
        if (!ensureDirectory(targetDir)) throw IllegalStateException("创建分包目录失败: ${targetDir.absolutePath}")
        // Archives whose entries already carry the bundle path are extracted at the root
        val safeUnzipTarget = if (zipHasEntry(zipFile, bundle.path)) targetRoot else targetDir
        unzipTo(zipFile, safeUnzipTarget)
    }

    /**
     * Returns a verified zip for one bundle, either from the md5-named cache in downloadDir or by
     * downloading into a .part file and renaming it after the md5 matches. Progress and state are
     * recorded under the gameId and bundle name. Any failure throws; cancellation keeps the .part
     * file for a later resume.
     */
    private fun downloadBundleZip(
        gameId: String,
        bundleName: String,
        url: String,
        md5: String,
        expectedSize: Long = -1L,
        downloadDir: File,
        cancelChecker: (() -> Boolean)? = null,
        onPercent: ((Int) -> Unit)? = null,
    ): File {
        checkCancelled(cancelChecker)
        // Wraps the progress callback so an exception thrown by a listener is logged and cannot
        // abort the transfer.
        val safePercent: ((Int) -> Unit)? = onPercent?.let { callback ->
            { percent: Int ->
                try {
                    callback.invoke(percent)
                } catch (e: Throwable) {
                    H5GameLogger.logError(
                        "[Download] 任务进度回调异常: gameId=$gameId, bundle=$bundleName, percent=$percent",
                        e
                    )
                }
            }
        }
        // The md5 in the file name ties each cached zip to one content version. For example,
        // bundle ui with md5 AB12 uses ui_ab12.zip and ui_ab12.zip.part, and a new md5 gives a new
        // file instead of reusing the old one.
        val fileName = "${bundleName}_${md5.lowercase(Locale.US)}.zip"
        // requireInside rejects a bundle name that would escape downloadDir, for example one
        // containing "../", before any file is touched.
        val finalFile = requireInside(downloadDir, File(downloadDir, fileName))
        val tempFile = requireInside(downloadDir, File(downloadDir, "$fileName.part"))
        val expectedSizeText = if (expectedSize > 0L) expectedSize.toString() else "unknown"
        DownloadStateStore.put(
            gameId = gameId,
            bundleName = bundleName,
            fileName = fileName,
            url = url,
            downloadedBytes = 0L,
            totalBytes = expectedSize,
            status = "prepare"
        )
        H5GameLogger.logInfo(
            "[Download] 准备资源: gameId=$gameId, bundle=$bundleName, " +
                "fileName=$fileName, expectedSize=$expectedSizeText, url=$url"
        )
        // A cached zip is reused only when its md5 still matches, so a truncated or altered file
        // is downloaded again.
        if (finalFile.exists() && isZipCacheValid(finalFile, md5)) {
            val actualSize = finalFile.length()
            H5GameLogger.logInfo("[Download] 命中本地缓存zip: gameId=$gameId, bundle=$bundleName, fileName=$fileName, actualSize=$actualSize")
            DownloadStateStore.put(
                gameId = gameId,
                bundleName = bundleName,
                fileName = fileName,
                url = url,
                downloadedBytes = finalFile.length(),
                totalBytes = finalFile.length(),
                status = "cache_hit"
            )
        } else {
            // A final zip that failed the md5 check is deleted before downloading, so the later
            // rename can succeed.
            if (finalFile.exists()) {
                deleteRecursivelyOrThrow(finalFile)
            }
            if (tempFile.exists()) {
                val localSize = tempFile.length()
                // A .part file no larger than the expected size is kept and resumed from its
                // length. A larger one cannot be a prefix of the real file and is removed.
                // Example: expected 5,000,000 with a 6,000,000-byte .part means the download
                // starts again from zero.
                if (expectedSize > 0L && localSize > expectedSize) {
                    H5GameLogger.logWarn(
                        "[Download] 本地临时包大于预期，删除重下: gameId=$gameId, bundle=$bundleName, " +
                            "localSize=$localSize, expectedSize=$expectedSize"
                    )
                    deleteRecursivelyOrThrow(tempFile)
                }
            }
            // Progress is reset to 0 before the transfer; the tracker keeps the per-task maximum
            // anyway.
            safePercent?.invoke(0)
            downloadBundle(
                gameId = gameId,
                url = url,
                outputFile = tempFile,
                bundleName = bundleName,
                expectedSize = expectedSize,
                cancelChecker = cancelChecker,
                onPercent = safePercent
            )

            // The md5 check runs on the .part file before the rename, so a file only gets the
            // final name after it has been verified.
            val actualMd5 = md5OrNull(tempFile)
            if (actualMd5 == null || !md5.equals(actualMd5, ignoreCase = true)) {
                val actualSize = tempFile.length()
                H5GameLogger.logWarn(
                    "[Download] md5校验失败: gameId=$gameId, bundle=$bundleName, " +
                        "expectedMd5=$md5, actualMd5=$actualMd5, actualSize=$actualSize, expectedSize=$expectedSize, url=$url"
                )
                throw IllegalStateException("md5 校验失败: gameId=$gameId bundle=$bundleName")
            }

            if (finalFile.exists()) {
                deleteRecursivelyOrThrow(finalFile)
            }
            // renameTo can fail, for example across file systems. The copy fallback keeps the
            // result, and the .part is then deleted.
            if (!tempFile.renameTo(finalFile)) {
                copyRecursively(tempFile, finalFile)
                tempFile.delete()
            }
            val actualSize = finalFile.length()
            H5GameLogger.logInfo("[Download] 下载完成并通过校验: gameId=$gameId, bundle=$bundleName, fileName=$fileName, actualSize=$actualSize")
            DownloadStateStore.put(
                gameId = gameId,
                bundleName = bundleName,
                fileName = fileName,
                url = url,
                downloadedBytes = finalFile.length(),
                totalBytes = finalFile.length(),
                status = "verified"
            )
        }

        // Reached on both the cache-hit and the download path, so the task's progress always ends
        // at 100.
        safePercent?.invoke(100)
        return finalFile
    }

    /**
     * Tells whether the archive already holds entries under the bundle path. For path "sub/a", an
     * entry "sub/a/x.js" returns true and the zip is unzipped at the root, giving root/sub/a/x.js
     * rather than root/sub/a/sub/a/x.js.
     */
    private fun zipHasEntry(zipFile: File, entryPath: String): Boolean {
        // Strips "./" and "/" from the front and a trailing "/", so "./sub/a/" and "sub/a" are
        // compared the same way.
        val target = entryPath.trim().removePrefix("./").removePrefix("/").removeSuffix("/")
        // A root path returns true, so a root-level bundle is always unzipped at the root.
        if (target.isEmpty() || target == ".") return true
        return try {
            ZipInputStream(BufferedInputStream(zipFile.inputStream())).use { zipInput ->
                var entry = zipInput.nextEntry
                while (entry != null) {
                    val name = entry.name.removePrefix("./").removePrefix("/")
                    // The "/" suffix in the prefix test keeps "sub/ab/x.js" from matching the path
                    // "sub/a".
                    if (name == target || name.startsWith("$target/")) {
                        return true
                    }
                    zipInput.closeEntry()
                    entry = zipInput.nextEntry
                }
            }
            false
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Streams one URL into outputFile through the downloader, starting at the current file length
     * so a partial file can resume. It turns byte counts into percents for onPercent and records
     * each state change in DownloadStateStore. On failure it records the error and rethrows,
     * deleting the partial file unless the failure was a cancellation.
     */
    private fun downloadBundle(
        gameId: String,
        url: String,
        outputFile: File,
        bundleName: String,
        expectedSize: Long = -1L,
        cancelChecker: (() -> Boolean)? = null,
        onPercent: ((Int) -> Unit)? = null,
    ) {
        var responseCode: Int? = null
        var contentLength = 0L
        var currentPercent = -1
        var lastReportMs = System.currentTimeMillis()
        // State for downloads without a length: bytes not yet turned into a step, and a pseudo
        // percent that starts at 5 and goes up to 95.
        var unknownLengthAccumulated = 0L
        var unknownLengthPseudoPercent = 5
        try {
            checkCancelled(cancelChecker)
            DownloadStateStore.put(
                gameId = gameId,
                bundleName = bundleName,
                fileName = outputFile.name,
                url = url,
                downloadedBytes = 0L,
                totalBytes = expectedSize,
                status = "connecting"
            )
            if (!ensureDirectory(outputFile.parentFile)) {
                throw IllegalStateException("创建下载目录失败")
            }
            // The existing length becomes the resume offset. The onOpen callback reports whether
            // the server actually resumed from it.
            val initialStartOffset = if (outputFile.exists()) outputFile.length() else 0L
            H5GameLogger.logInfo(
                "[Prefetch] download_prepare: gameId=$gameId, bundle=$bundleName, partialSize=$initialStartOffset, output=${outputFile.name}"
            )
            // The lambdas below change local vars from the downloader's callbacks, so they assume
            // the downloader calls them on one thread, one after another.
            downloader.downloadToFile(
                url = url,
                outputFile = outputFile,
                connectTimeoutMs = connectTimeoutMs,
                readTimeoutMs = readTimeoutMs,
                copyBufferSize = copyBufferSize,
                initialStartOffset = initialStartOffset,
                cancelChecker = cancelChecker,
                onOpen = { statusCode, totalBytes, contentType, isResumeSuccess, startOffset ->
                    responseCode = statusCode
                    contentLength = totalBytes
                    DownloadStateStore.put(
                        gameId = gameId,
                        bundleName = bundleName,
                        fileName = outputFile.name,
                        url = url,
                        downloadedBytes = 0L,
                        totalBytes = if (expectedSize > 0L) expectedSize else contentLength,
                        status = "downloading",
                        httpCode = statusCode
                    )
                    H5GameLogger.logInfo(
                        "[Download] 开始下载: bundle=$bundleName, fileName=${outputFile.name}, expectedSize=$expectedSize, " +
                            "contentLength=$contentLength, contentType=$contentType, resumed=$isResumeSuccess, " +
                            "startOffset=$startOffset, url=$url"
                    )
                    if (!isResumeSuccess && startOffset > 0L) {
                        H5GameLogger.logInfo(
                            "[Download] 服务端未返回206，已从头重下: bundle=$bundleName, fileName=${outputFile.name}, startOffset=$startOffset"
                        )
                    }
                    if (!contentType.isNullOrBlank() &&
                        !contentType.contains("zip", ignoreCase = true) &&
                        !contentType.contains("octet-stream", ignoreCase = true)
                    ) {
                        H5GameLogger.logWarn(
                            "[Download] 响应类型异常(可能非zip): bundle=$bundleName, fileName=${outputFile.name}, contentType=$contentType, url=$url"
                        )
                    }
                    if (contentLength <= 0L) {
                        // With no content length, 5% is reported at once so the task shows
                        // movement before the pseudo-percent steps start.
                        onPercent?.invoke(5)
                    }
                },
                onProgress = { downloadedBytes, totalBytes, chunkSize ->
                    checkCancelled(cancelChecker)
                    if (totalBytes > 0L) {
                        // Integer math: 1,234,567 of 5,000,000 bytes gives 123,456,700 / 5,000,000
                        // = 24%.
                        val percent = ((downloadedBytes * 100L) / totalBytes).toInt().coerceIn(0, 100)
                        // Only a higher percent is sent right away; an unchanged one waits for the
                        // heartbeat branch below.
                        if (percent > currentPercent) {
                            onPercent?.invoke(percent)
                            currentPercent = percent
                            lastReportMs = System.currentTimeMillis()
                            DownloadStateStore.put(
                                gameId = gameId,
                                bundleName = bundleName,
                                fileName = outputFile.name,
                                url = url,
                                downloadedBytes = downloadedBytes,
                                totalBytes = totalBytes,
                                status = "downloading",
                                httpCode = responseCode
                            )
                        } else {
                            // Heartbeat: the same percent is sent again every progressIntervalMs,
                            // which the tracker's throttle lets through as a repeat.
                            val now = System.currentTimeMillis()
                            if (now - lastReportMs >= progressIntervalMs) {
                                onPercent?.invoke(percent)
                                H5GameLogger.logInfo(
                                    "[Download] 进度心跳: bundle=$bundleName, fileName=${outputFile.name}, downloaded=$downloadedBytes, total=$totalBytes, percent=$percent"
                                )
                                DownloadStateStore.put(
                                    gameId = gameId,
                                    bundleName = bundleName,
                                    fileName = outputFile.name,
                                    url = url,
                                    downloadedBytes = downloadedBytes,
                                    totalBytes = totalBytes,
                                    status = "downloading",
                                    httpCode = responseCode
                                )
                                lastReportMs = now
                            }
                        }
                    } else {
                        // Without a content length, advance a pseudo percent for every fixed step of bytes
                        unknownLengthAccumulated += chunkSize
                        // Several steps can be taken for one large chunk. For example, 3 MiB
                        // received gives six 512 KiB steps and takes the pseudo percent from 5 to
                        // 11. It stops at 95, so the final 100 always comes from the completion
                        // path.
                        while (
                            unknownLengthAccumulated >= unknownLengthStepBytes &&
                            unknownLengthPseudoPercent < 95
                        ) {
                            unknownLengthPseudoPercent += 1
                            unknownLengthAccumulated -= unknownLengthStepBytes
                            onPercent?.invoke(unknownLengthPseudoPercent)
                            H5GameLogger.logInfo(
                                "[Download] 未知长度推进: bundle=$bundleName, fileName=${outputFile.name}, downloaded=$downloadedBytes, pseudoPercent=$unknownLengthPseudoPercent"
                            )
                            DownloadStateStore.put(
                                gameId = gameId,
                                bundleName = bundleName,
                                fileName = outputFile.name,
                                url = url,
                                downloadedBytes = downloadedBytes,
                                totalBytes = expectedSize,
                                status = "downloading_unknown_length",
                                httpCode = responseCode
                            )
                            currentPercent = unknownLengthPseudoPercent
                            lastReportMs = System.currentTimeMillis()
                        }

                        val now = System.currentTimeMillis()
                        if (now - lastReportMs >= progressIntervalMs) {
                            // The heartbeat sends at least 5, because currentPercent is still -1
                            // when no step has been taken yet.
                            onPercent?.invoke(currentPercent.coerceAtLeast(5))
                            H5GameLogger.logInfo(
                                "[Download] 未知长度心跳: bundle=$bundleName, fileName=${outputFile.name}, downloaded=$downloadedBytes, pseudoPercent=${currentPercent.coerceAtLeast(5)}"
                            )
                            DownloadStateStore.put(
                                gameId = gameId,
                                bundleName = bundleName,
                                fileName = outputFile.name,
                                url = url,
                                downloadedBytes = downloadedBytes,
                                totalBytes = expectedSize,
                                status = "downloading_unknown_length",
                                httpCode = responseCode
                            )
                            lastReportMs = now
                        }
                    }
                }
            )
            onPercent?.invoke(100)
            H5GameLogger.logInfo(
                "[Download] 文件写入完成: bundle=$bundleName, fileName=${outputFile.name}, actualSize=${outputFile.length()}"
            )
            DownloadStateStore.put(
                gameId = gameId,
                bundleName = bundleName,
                fileName = outputFile.name,
                url = url,
                downloadedBytes = outputFile.length(),
                totalBytes = outputFile.length(),
                status = "downloaded",
                httpCode = responseCode
            )
        } catch (e: Throwable) {
            // An HttpCodeException adds an extra http_error record before the general failed
            // record, so the store shows the HTTP status.
            val httpException = e as? HttpCodeException
            val httpCode = httpException?.code ?: responseCode
            if (httpException != null) {
                DownloadStateStore.put(
                    gameId = gameId,
                    bundleName = bundleName,
                    fileName = outputFile.name,
                    url = url,
                    downloadedBytes = 0L,
                    totalBytes = expectedSize,
                    status = "http_error",
                    reason = "non_200",
                    httpCode = httpCode
                )
            }
            DownloadStateStore.put(
                gameId = gameId,
                bundleName = bundleName,
                fileName = outputFile.name,
                url = url,
                downloadedBytes = outputFile.length(),
                totalBytes = expectedSize,
                status = "failed",
                reason = e.message,
                httpCode = httpCode
            )
            // A cancelled download keeps its partial file, so the next run can resume from it; any
            // other failure deletes it and the next run starts from zero.
            if (e !is CancellationException) {
                outputFile.delete()
            }
            throw e
        }
    }

    /**
     * Turns hashing errors into null, which the caller treats as an md5 mismatch.
     */
    private fun md5OrNull(file: File): String? {
        return try {
            md5Hex(file)
        } catch (e: Throwable) {
            GameLog.log("[Download] 计算MD5失败: file=", file.absolutePath, e)
            null
        }
    }

    /**
     * Comparison ignores case, so an upper-case md5 in the config still matches the lower-case hex
     * computed here.
     */
    private fun isZipCacheValid(file: File, expectedMd5: String): Boolean {
        if (!file.exists()) return false
        return expectedMd5.equals(md5Hex(file), ignoreCase = true)
    }
    /**
     * Replaces gameRoot/active with gameRoot/stage. The old active tree is first renamed to
     * active_backup, then stage is renamed to active, falling back to a copy. On any failure it
     * writes an invalidating marker with threshold 1 and deletes all three trees before
     * rethrowing, so no half-switched tree is left. The next prepare then sees the install as
     * invalidated and downloads everything again.
     */
    private fun swapActiveDirectory(gameRoot: File, stageMainRoot: File) {
        val stageDir = File(gameRoot, "stage")
        val activeDir = File(gameRoot, "active")
        val activeMainRoot = File(activeDir, "mainBundle")
        val backupDir = File(gameRoot, "active_backup")
        val stageMainIndex = File(stageMainRoot, indexFileName)
        if (!stageMainIndex.exists()) {
            throw IllegalStateException("stage主包缺少 index.html")
        }
        // A backup left by an earlier run would block the rename below, so it is removed first; a
        // failure here throws before anything else is moved.
        deleteRecursivelyOrThrow(backupDir)
        try {
            val parent = activeDir.parentFile
            if (!ensureDirectory(parent)) throw IllegalStateException("创建active父目录失败")
            // Renaming instead of deleting keeps the old tree in one piece until stage has been
            // moved.
            if (activeDir.exists() && !activeDir.renameTo(backupDir)) {
                throw IllegalStateException("备份active目录失败: from=${activeDir.absolutePath}, to=${backupDir.absolutePath}")
            }
            // When the rename fails the stage is copied. The stage copy is deleted afterwards in
            // both the success and the failure path.
            if (!stageDir.renameTo(activeDir)) {
                copyRecursively(stageDir, activeDir)
            }
            // Checked after the move because the copy fallback could leave an incomplete tree.
            val finalMainIndex = File(activeMainRoot, indexFileName)
            if (!finalMainIndex.exists()) {
                throw IllegalStateException("切换后主包缺少 index.html")
            }
        } catch (t: Throwable) {
            try {
                // Threshold 1 invalidates at once. The marker carries the version from the old
                // meta file, which is still on disk, so it applies to that version.
                val marker = createInvalidMarker(
                    dir = gameRoot,
                    reason = "replace_active_main_failed",
                    failingUrl = "",
                    threshold = 1
                )
                if (marker == null) {
                    H5GameLogger.logWarn("[Prepare] 主包切换失败后写入失效标记失败: gameDir=${gameRoot.absolutePath}")
                }
                H5GameLogger.logError("[Prepare] 主包切换失败，放弃旧缓存并回退线上: gameDir=${gameRoot.absolutePath}", t)
                throw t
            } finally {
                // Runs after the rethrow is set up, so the exception still propagates once all
                // trees are gone; these deletes only log failures.
                deleteRecursively(activeDir)
                deleteRecursively(stageDir)
                deleteRecursively(backupDir)
            }
        }
        // On success the backup of the old tree and any stage left behind by the copy fallback are
        // removed on a best-effort basis.
        deleteRecursively(stageDir)
        deleteRecursively(backupDir)
    }

    /**
     * Extracts every entry of the zip below targetDir, creating parent directories as needed and
     * overwriting existing files. An entry whose path would resolve outside targetDir throws a
     * SecurityException before anything is written for it.
     */
    private fun unzipTo(zipFile: File, targetDir: File) {
        if (!ensureDirectory(targetDir)) {
            throw IllegalStateException("创建解压目标目录失败")
        }
        ZipInputStream(BufferedInputStream(zipFile.inputStream())).use { zipInput ->
            while (true) {
                val entry = zipInput.nextEntry ?: break
                // Checked before the entry is read, so a name such as "../x" never opens a file
                // outside the target.
                val outputFile = safeZipEntryFile(targetDir, entry.name)
                if (entry.isDirectory) {
                    if (!ensureDirectory(outputFile)) {
                        throw IllegalStateException("创建解压目录失败: ${outputFile.absolutePath}")
                    }
                } else {
                    if (!ensureDirectory(outputFile.parentFile)) {
                        throw IllegalStateException("创建解压父目录失败: ${outputFile.absolutePath}")
                    }
                    BufferedOutputStream(outputFile.outputStream()).use { output ->
                        val buffer = ByteArray(unzipBufferSize)
                        while (true) {
                            val count = zipInput.read(buffer)
                            if (count == -1) break
                            output.write(buffer, 0, count)
                        }
                        output.flush()
                    }
                }
                zipInput.closeEntry()
            }
        }
    }

    /**
     * Copies a file or a whole directory tree, creating the target directories. It throws when the
     * source is missing or a directory cannot be listed. Each level of the recursion logs and
     * rethrows, so a deep failure appears once in the log for every level above it.
     */
    private fun copyRecursively(source: File, target: File) {
        try {
            if (!source.exists()) {
                throw IllegalStateException("复制源不存在: ${source.absolutePath}")
            }
            if (source.isDirectory) {
                if (!ensureDirectory(target)) {
                    throw IllegalStateException("创建目录失败: ${target.absolutePath}")
                }
                // listFiles returns null for unreadable directories; that is treated as an error
                // rather than an empty directory.
                val children = source.listFiles() ?: throw IllegalStateException("读取目录失败: ${source.absolutePath}")
                children.forEach { child ->
                    copyRecursively(child, File(target, child.name))
                }
                return
            }
            if (!ensureDirectory(target.parentFile)) {
                throw IllegalStateException("创建父目录失败: ${target.absolutePath}")
            }
            FileInputStream(source).use { input ->
                FileOutputStream(target).use { output ->
                    val buffer = ByteArray(copyBufferSize)
                    while (true) {
                        val count = input.read(buffer)
                        if (count == -1) break
                        output.write(buffer, 0, count)
                    }
                    output.flush()
                }
            }
        } catch (t: Throwable) {
            // Logged and rethrown so callers still fail, for example the main flow or the swap.
            H5GameLogger.logError("[File] 复制异常: source=${source.absolutePath}, target=${target.absolutePath}", t)
            throw t
        }
    }

    /**
     * Example: 10 bundles give 4 threads, 2 give 2, and 0 gives 1, so an empty flow still has a
     * valid pool.
     */
    private fun newDownloadExecutor(size: Int): ExecutorService {
        val workerCount = maxThreads.coerceAtMost(if (size > 0) size else 1)
        return Executors.newFixedThreadPool(workerCount)
    }

    /**
     * Bytes already on disk for one download, using the same md5-based file names as
     * downloadBundleZip. It returns 0 for unknown sizes. A finished zip counts in full without an
     * md5 check, and a .part counts by its length, both clamped to the expected size.
     */
    private fun existingPartialBytes(dir: File, name: String, md5: String, expectedSize: Long): Long {
        if (expectedSize <= 0L) return 0L
        val fileName = "${name}_${md5.lowercase(Locale.US)}.zip"
        val finalFile = File(dir, fileName)
        // The finished zip is checked first, so a leftover .part next to it is not counted.
        if (finalFile.exists()) {
            return finalFile.length().coerceIn(0L, expectedSize)
        }
        val tempFile = File(dir, "$fileName.part")
        return if (tempFile.exists()) {
            tempFile.length().coerceIn(0L, expectedSize)
        } else {
            0L
        }
    }

    /**
     * Best-effort delete used for cleanup: failures are only logged, and the caller goes on.
     */
    private fun deleteRecursively(target: File?) {
        if (target == null || !target.exists()) return
        try {
            if (target.isDirectory) {
                target.listFiles()?.forEach { child ->
                    deleteRecursively(child)
                }
            }
            if (!target.delete() && target.exists()) {
                H5GameLogger.logWarn("[File] 删除失败: ${target.absolutePath}")
            }
        } catch (t: Throwable) {
            GameLog.log("[File] 删除异常: ", target.absolutePath, t)
        }
    }

    /**
     * Strict delete for steps that must start from an empty location. Any child that cannot be
     * listed or deleted throws, after a log line.
     */
    private fun deleteRecursivelyOrThrow(target: File?) {
        if (target == null || !target.exists()) return
        try {
            if (target.isDirectory) {
                val children = target.listFiles() ?: throw IllegalStateException("读取目录失败: ${target.absolutePath}")
                children.forEach { child ->
                    deleteRecursivelyOrThrow(child)
                }
            }
            if (!target.delete() && target.exists()) {
                throw IllegalStateException("删除失败: ${target.absolutePath}")
            }
        } catch (t: Throwable) {
            GameLog.log("[File] 删除异常: ", target.absolutePath, t)
            throw t
        }
    }

    /**
     * A null target counts as success, so a file without a parent passes. An existing
     * non-directory at the path returns false.
     */
    private fun ensureDirectory(target: File?): Boolean {
        if (target == null) return true
        return try {
            when {
                // mkdirs can return false when another thread created the directory at the same
                // moment; the isDirectory check treats that as success.
                !target.exists() -> target.mkdirs() || target.isDirectory
                target.isDirectory -> true
                else -> {
                    H5GameLogger.logWarn("[File] 路径已存在但不是目录: ${target.absolutePath}")
                    false
                }
            }
        } catch (t: Throwable) {
            GameLog.log("[File] 创建目录异常: ", target.absolutePath, t)
            false
        }
    }

    /**
     * Resolves a zip entry under targetDir and throws SecurityException when its canonical path
     * would fall outside it, for example "../../x" or an absolute name that points elsewhere.
     */
    private fun safeZipEntryFile(targetDir: File, entryName: String): File {
        val outputFile = File(targetDir, entryName)
        val targetPath = targetDir.canonicalPath
        val outputPath = outputFile.canonicalPath
        // The trailing separator keeps a sibling such as ".../bundle2" from passing as inside
        // ".../bundle".
        val safeTargetPath = if (targetPath.endsWith(File.separator)) {
            targetPath
        } else {
            targetPath + File.separator
        }
        // An entry that resolves to targetDir itself is allowed, which covers directory entries
        // such as "./".
        if (outputPath != targetPath && !outputPath.startsWith(safeTargetPath)) {
            throw SecurityException("非法 zip 路径: $entryName")
        }
        return outputFile
    }

    /**
     * Size of the main zip download, found in order: the main bundle's own size, then a bundle
     * named mainBundle with a size, then any root-path bundle with a size, and finally the
     * package-level size. The result can still be 0 or negative, which means unknown.
     */
    private fun estimateUpdateBytes(remoteConfig: OfflinePackageConfig): Long {
        val mainBundleSize = remoteConfig.mainBundle.size
        if (mainBundleSize > 0L) return mainBundleSize
        val mainBundleByName = remoteConfig.bundles.firstOrNull {
            it.name.equals("mainBundle", ignoreCase = true) && it.size > 0L
        }?.size ?: 0L
        if (mainBundleByName > 0L) return mainBundleByName
        val mainBundleByPath = remoteConfig.bundles.firstOrNull {
            isMainBundleEntry(it) && it.size > 0L
        }?.size ?: 0L
        if (mainBundleByPath > 0L) return mainBundleByPath
        return remoteConfig.size
    }

    /**
     * Returns a copy of the config with a resolved main bundle and with only valid sub-bundle
     * entries, each path trimmed and a blank path set to ".". Main-bundle entries stay in the
     * bundle list; later filters skip them through isMainBundleEntry.
     */
    private fun normalizePackageConfig(config: OfflinePackageConfig): OfflinePackageConfig? {
        val mainBundle = resolveMainBundle(config)
        if (!isBundleConfigValid(mainBundle)) {
            H5GameLogger.logWarn(
                "[Config] 主包配置非法: name=${mainBundle.name}, path=${mainBundle.path}, url=${mainBundle.url}, md5=${mainBundle.md5}"
            )
            return null
        }
        val bundles = config.bundles.mapNotNull { bundle ->
            val normalizedBundle = bundle.copy(path = normalizeBundlePath(bundle.path))
            if (!isBundleConfigValid(normalizedBundle)) {
                H5GameLogger.logWarn(
                    "[Config] 忽略非法分包: name=${bundle.name}, path=${bundle.path}, url=${bundle.url}, md5=${bundle.md5}"
                )
                null
            } else {
                normalizedBundle
            }
        }
        // copy keeps every other field, such as version, fullUrl, md5 and size, so the meta file
        // written later holds the same values as the remote config.
        return config.copy(bundles = bundles, mainBundle = mainBundle)
    }

    /**
     * An empty or blank path becomes ".", which resolveBundleFile maps to the root and
     * isMainBundleEntry treats as a main entry.
     */
    private fun normalizeBundlePath(path: String): String {
        val normalized = path.trim()
        return if (normalized.isEmpty()) "." else normalized
    }

    /**
     * Picks the main bundle description and fills in its blank fields from the package level. A
     * valid main entry in the bundle list takes priority over the mainBundle field.
     */
    private fun resolveMainBundle(config: OfflinePackageConfig): OfflineBundleConfig {
        // Only an entry that is already valid is chosen, so an incomplete main entry in the list
        // does not replace a complete mainBundle field.
        val mainBundleInBundles = config.bundles.firstOrNull {
            isMainBundleEntry(it) && isBundleConfigValid(it)
        }
        val mainBundle = mainBundleInBundles ?: config.mainBundle
        // Example: a mainBundle with a blank url and md5 and size 0 takes fullUrl, md5 and size
        // from the package, and a blank name becomes mainBundle.
        val resolved = mainBundle.copy(
            name = mainBundle.name.ifBlank { "mainBundle" },
            path = normalizeBundlePath(mainBundle.path),
            url = mainBundle.url.ifBlank { config.fullUrl },
            md5 = mainBundle.md5.ifBlank { config.md5 },
            size = if (mainBundle.size > 0L) mainBundle.size else config.size
        )
        H5GameLogger.logInfo(
            "[Config] 主包归一化: name=${resolved.name}, path=${resolved.path}, url=${resolved.url}, md5=${resolved.md5}, size=${resolved.size}"
        )
        return resolved
    }

    /**
     * Maps a bundle path onto the root. Leading "./" or "/" is stripped, so "/assets" and
     * "./assets" both give root/assets, and "." or an empty path gives the root itself. Anything
     * that resolves outside the root throws.
     */
    private fun resolveBundleFile(root: File, path: String): File {
        val normalized = path.trim().removePrefix("./").removePrefix("/")
        val relativePath = normalized.ifEmpty { "." }
        // Only the removed prefixes are checked by string; paths such as "a/../.." are caught by
        // the canonical check in requireInside.
        return if (relativePath == ".") root else requireInside(root, File(root, relativePath))
    }

    /**
     * Returns the file unchanged when its canonical path equals the base or lies below it, and
     * throws SecurityException otherwise. Canonical paths also resolve symlinks, so a link
     * pointing out of the base is rejected.
     */
    private fun requireInside(base: File, file: File): File {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        // The separator suffix makes the prefix test match whole directory names only.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (filePath != basePath && !filePath.startsWith(prefix)) {
            throw SecurityException("非法路径: ${file.path}")
        }
        return file
    }

    /**
     * Streams the file through MD5 in buffer-sized reads and returns 32 lower-case hex characters,
     * the same form used in cached zip names.
     */
    private fun md5Hex(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(copyBufferSize)
            while (true) {
                val count = input.read(buffer)
                if (count <= 0) break
                digest.update(buffer, 0, count)
            }
        }
        // The %02x format prints each signed byte as two hex digits, so a negative byte such as -1
        // gives "ff".
        return digest.digest().joinToString(separator = "") { byte ->
            String.format(Locale.US, "%02x", byte)
        }
    }
}
