/*
 * Turns a diagnose pull request's packages and dates into export sources and hands them to
 * DiagnoseExporter.export. collect checks the dates first and fails at once if they are invalid,
 * before any source is built. buildSources maps each expanded platform other than "app" to a fixed
 * legacy directory. When "ALL" is requested, it also adds one source per path of each declarative
 * rule. A source whose directory cannot be resolved is still emitted, tagged with an unavailable
 * reason, instead of being dropped.
 */
package diagnose.export

import android.content.Context
import cn.lannenia.peanut.diagnose.export.DiagnoseExportSource
import cn.lannenia.peanut.diagnose.strategy.LogCollectionPath
import cn.lannenia.peanut.diagnose.strategy.LogCollectionRule
import chat.config.PlatformConfig
import app.diagnose.LogCollectionRegistry
import app.diagnose.LogRoot as LogCollectionRoot
import java.io.File
import app.net.NimPaths
import app.util.PathUtil

object LogPullSourceCollector {
    fun collect(
        context: Context,
        packages: List<String>?,
        dates: List<String>?,
        userId: Long,
        rules: List<LogCollectionRule> = LogCollectionRegistry.INSTANCE.getRules(),
        progress: ((String, String) -> Unit)? = null,
        cancelled: () -> Boolean = { false }
    ): ExportOutcome.Result {
        // parseDates gives null for more than 64 dates or any malformed one, which fails the
        // export. A null or empty list gives an empty set, which matchStatus treats as retaining
        // every file.
        val exportDates = parseDates(dates) ?: return ExportOutcome.Result(
            status = ExportOutcome.Status.FAILED
        )
        // includeApp is true for a null or empty package list, because expandSources falls back to
        // "app". legacyDefaultSdks gets the raw package names with duplicates removed.
        return DiagnoseExporter.export(
            context = context,
            includeApp = containsApp(packages),
            sdkSources = buildSources(context, packages, rules),
            legacyDefaultSdks = packages.orEmpty().distinct(),
            dates = exportDates,
            userId = userId,
            progress = progress,
            cancelled = cancelled
        )
    }

    fun buildSources(
        context: Context,
        packages: List<String>?,
        rules: List<LogCollectionRule>
    ): List<DiagnoseExportSource> {
        val requestedPlatforms = expandSources(packages)
        // Lazy, so the external files directory is only queried if a platform that lives under it
        // is requested; nim and nim_extra use PathUtil's root instead.
        val legacyRoot = lazy {
            getExternalFilesDirSafe(context)
        }
        // Each dynamic rule is checked against this value by isEligible, and a rule that fails is
        // tagged "version".
        val legacyCollectionVersionCode = 23900
        val legacySources = requestedPlatforms
            .filterNot { platform -> platform == "app" }
            .map { platform ->
                val directory = runCatching {
                    when (platform) {
                        "sud" -> legacyRoot.value?.let { File(it, "SudMGPLogs") }
                        "zego" -> legacyRoot.value
                        "trtc" -> legacyRoot.value?.let { File(it, "log/liteav") }
                        "byte" -> legacyRoot.value?.let { File(it, "bytertc_log/Logs") }
                        "nim_extra" -> File(PathUtil.getRootPath(context) + "/nim/extra_log")
                        "nim" -> {
                            val root = PathUtil.getRootPath(context)
                            NimPaths.ensureDirs()
                            File("$root/nim", "log")
                        }

                        else -> null
                    }
                }.getOrNull()
                // zego sources are reported under the sdk name "agora", matching the agora file
                // names in the file set given below.
                val sdk = if (platform == "zego") "agora" else platform
                val reason = when (platform) {
                    "nim_extra" -> "NELivePlayer_and_NERtc_initialization"
                    "zego" -> "ZEGO_request_compatibility_with_confirmed_Agora_files"
                    "nim" -> "SDK_environment_root_and_confirmed_log_file"
                    else -> "legacy_handler_candidate_requires_device_verification"
                }
                // A missing directory keeps the source in the list; only the reason key records
                // that it cannot be collected.
                val reasonKey = if (directory == null) "root_unavailable" else null
                val sceneFilter = if (platform == "nim_extra") {
                    listOf("NIM_VIDEO", "NIM_RTC")
                } else {
                    emptyList()
                }
                DiagnoseExportSource(
                    sdk,
                    directory,
                    reason,
                    packages.orEmpty()
                        .filter {
                            // Attaches the requested names that map to this platform, plus "ALL"
                            // itself. For example, packages ["ALL"] attach "ALL" to every legacy
                            // source.
                            it == "ALL" || PlatformConfig.getSdkPackageMap()[it] == platform
                        }
                        .distinct(),
                    sceneFilter,
                    true,
                    reasonKey,
                    when (platform) {
                        "nim" -> setOf("nim_sdk.log")
                        "zego" -> setOf("agoraapi.log", "agorasdk.log")
                        else -> null
                    }
                )
            }
        // Declarative rules are used only when "ALL" is literally in the list; a request naming
        // specific packages gets legacy sources alone.
        if (!containsAll(packages)) return legacySources
        val dynamicSources = rules.flatMap { rule ->
            val reason = when {
                // Checked in order: validity, enabled, then version. The first failure names the
                // reason, and root resolution is then skipped for all of that rule's paths.
                !rule.isValid() -> "invalid_rule"
                !rule.enabled -> "disabled"
                !rule.isEligible(legacyCollectionVersionCode) -> "version"
                else -> null
            }
            // Each path gets its own id from its index in rule.paths, while all paths of a rule
            // share one summaryName.
            rule.paths.mapIndexed { index, path ->
                val resolvedRoot = if (reason == null) resolvePathRoot(context, path) else null
                // A rule-level reason wins over "root_unavailable".
                val reasonKey = reason ?: if (resolvedRoot == null) "root_unavailable" else null
                DiagnoseExportSource(
                    "dynamic_${rule.id}/path_$index",
                    resolvedRoot,
                    "local_declarative_rule",
                    unavailableReason = reasonKey,
                    pattern = path.pattern,
                    maxBytes = rule.maxBytes,
                    summaryName = "dynamic_${rule.id}"
                )
            }
        }
        return legacySources + dynamicSources
    }

    /**
     * Any exception yields null; the external-storage getters can also return null on their own
     * when that storage is unavailable.
     */
    private fun resolvePathRoot(context: Context, path: LogCollectionPath): File? {
        return runCatching {
            when (path.root) {
                LogCollectionRoot.INTERNAL_FILES -> context.filesDir
                LogCollectionRoot.INTERNAL_CACHE -> context.cacheDir
                LogCollectionRoot.DATABASES -> {
                    // Only the parent directory is kept, so the name merely locates the databases
                    // folder. A pattern with a slash or a wildcard is not a usable file name, so a
                    // fixed name stands in.
                    val dbName = if (path.pattern.contains('/') || path.pattern.contains('*') || path.pattern.contains('?')) {
                        "gc_cache_database.db"
                    } else {
                        path.pattern
                    }
                    context.getDatabasePath(dbName).parentFile
                }

                LogCollectionRoot.EXTERNAL_FILES -> context.getExternalFilesDir(null)
                LogCollectionRoot.EXTERNAL_CACHE -> context.externalCacheDir
            }
        }.getOrNull()
    }

    fun getLogRoot(context: Context) = getExternalFilesDirSafe(context)

    private fun getExternalFilesDirSafe(context: Context) = runCatching {
        context.getExternalFilesDir(null)
    }.getOrNull()

    /**
     * Both flags are constant false.
     */
    fun isDisabled() = false

    fun isFallbackEnabled() = false
}
