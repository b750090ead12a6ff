package diagnose.export

import android.content.Context
import cn.lannenia.peanut.diagnose.export.DiagnoseExportSource
import cn.lannenia.peanut.diagnose.strategy.LogCollectionRule
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs a log pull into one zip in the cache directory: the app's own logs, then each SDK or rule
 * source (files under its root that pass its file names, pattern and the requested dates, newest
 * first within its byte budget), and summary.json with what each source gave or why it was skipped,
 * the request and the device metadata.
 */
object DiagnoseExporter {

    /** One file found under a source; a higher score (a newer file) is packed first. */
    data class Entry(val file: File, val relative: String, val score: Long?)

    /** The app's own logs sit in the log root as network_, gift_ and event_ files, one a day. */
    private val APP_LOGS = listOf("network", "gift", "event")

    fun export(
        context: Context,
        includeApp: Boolean,
        sdkSources: List<DiagnoseExportSource>,
        legacyDefaultSdks: List<String>,
        dates: Set<String>,
        userId: Long,
        progress: ((String, String) -> Unit)? = null,
        cancelled: () -> Boolean = { false }
    ): ExportOutcome.Result {
        val logRoot = LogPullSourceCollector.getLogRoot(context)
        val appSources = if (includeApp) {
            APP_LOGS.map { DiagnoseExportSource(it, logRoot, "app_log", pattern = "${it}_*.xlog", appBudget = true) }
        } else {
            emptyList()
        }
        val directory = File(context.cacheDir, "diagnose_export").apply { mkdirs() }
        val zipFile = File(directory, "log_pull_${System.currentTimeMillis()}.zip")
        val summary = JSONObject()
        var packed = 0
        try {
            ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
                for (source in appSources + sdkSources) {
                    if (cancelled()) throw InterruptedIOException("export_cancelled")
                    val root = source.root
                    val skipReason = source.unavailableReason ?: if (root == null || !root.isDirectory) "root_unavailable" else null
                    if (skipReason != null || root == null) {
                        summary.put(source.prefix, JSONObject().put("skipped", skipReason).put("evidence", source.evidence))
                        progress?.invoke("source_skipped", "${source.prefix}:$skipReason")
                        continue
                    }
                    var budget = source.maxBytes
                    var files = 0
                    var bytes = 0L
                    for (entry in findEntries(source, root, dates).sortedWith(DescendingComparator<Entry>())) {
                        val length = entry.file.length()
                        if (budget >= 0 && length > budget) continue
                        zip.putNextEntry(ZipEntry("${source.prefix}/${entry.relative}"))
                        val copied = entry.file.inputStream().use { DiagnoseExportCopy.copyStream(it, zip, -1L, length, cancelled) }
                        zip.closeEntry()
                        if (copied != null) {
                            files++
                            bytes += copied
                            if (budget >= 0) budget -= copied
                        }
                    }
                    packed += files
                    summary.put(source.prefix, JSONObject().put("files", files).put("bytes", bytes)
                            .put("group", source.summaryName).put("evidence", source.evidence))
                    progress?.invoke("source_done", "${source.prefix}:$files")
                }
                val request = JSONObject()
                        .put("app", includeApp)
                        .put("sdks", JSONArray(legacyDefaultSdks))
                        .put("dates", JSONArray(dates.sorted()))
                val report = JSONObject()
                        .put("request", request)
                        .put("sources", summary)
                        .put("metadata", JSONObject(DiagnoseMetadata.collectDiagnostics(context, directory, userId)))
                zip.putNextEntry(ZipEntry("summary.json"))
                zip.write(report.toString().toByteArray())
                zip.closeEntry()
            }
        } catch (e: InterruptedIOException) {
            zipFile.delete()
            return ExportOutcome.Result(status = ExportOutcome.Status.CANCELLED)
        } catch (e: Exception) {
            zipFile.delete()
            return ExportOutcome.Result(status = ExportOutcome.Status.FAILED)
        }
        if (packed == 0) {
            zipFile.delete()
            return ExportOutcome.Result(status = ExportOutcome.Status.EMPTY)
        }
        return ExportOutcome.Result(zipFile, ExportOutcome.Status.SUCCESS)
    }

    /** Files under root that the source's names, pattern and the requested dates let through. */
    private fun findEntries(source: DiagnoseExportSource, root: File, dates: Set<String>): List<Entry> {
        return root.walkTopDown()
                .filter { it.isFile }
                .map { Entry(it, it.relativeTo(root).path, it.lastModified()) }
                .filter { source.fileNames == null || it.file.name in source.fileNames }
                .filter { source.pattern == null || LogCollectionRule.matches(source.pattern, it.relative) }
                .filter { LogPullSourceDate.checkDateMatch(dates.isNotEmpty(), dates, source.prefix, it.relative) != "excluded" }
                .toList()
    }
}
