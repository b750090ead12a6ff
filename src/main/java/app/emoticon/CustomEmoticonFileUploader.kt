/*
 * Uploads a local image picked as a custom emoticon and passes the resulting URLs and a file
 * digest to a save call supplied by the caller. upload builds one deferred flow per subscription.
 * It checks the file and decides whether it is a GIF, computes the digest, uploads one or two
 * files through createSource, then calls save with the icon URL, the original URL or null, and the
 * digest. createSource adapts the callback-based cloud uploader to an emitter and deletes
 * temporary compressed files. Every step reports diagnostic events through measure and
 * reportEvent, tagged with one trace id per upload.
 */
package app.emoticon

import android.graphics.BitmapFactory
import android.os.SystemClock
import androidx.annotation.StringRes
import app.diagnose3.AnalyticsTracker
import app.upload.UploadListener
import app.util.AppContextHolder
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UCloudUploadUtils
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.sweet.R
import emoticon.CustomEmoticonImageCompressor
import net.gardanex.ApiException
import org.json.JSONObject
import network.rx.ApiObservable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The compressor is the only field. Per-upload values such as the trace id and start times are
 * locals of each upload call.
 */
internal class CustomEmoticonFileUploader {

    /**
     * Makes the temporary files that get uploaded. compressPng makes the GIF thumbnail and
     * compress makes the static image; createSource deletes both outputs later.
     */
    private val fileStore = CustomEmoticonImageCompressor()

    // A GIF uploads a prepared thumbnail and then the original file; a static image uploads one prepared file.
    fun upload(
        filePath: String,
        save: (String, String?, String) -> ApiObservable<CustomEmoticonItem>
    ): ApiObservable<CustomEmoticonItem> {
        return ApiObservable.wrap(ApiObservable.defer {
            // A nanosecond clock reading used only as a string, so that all events of one
            // subscription can be grouped together.
            val traceId = SystemClock.elapsedRealtimeNanos().toString()
            val startTime = SystemClock.elapsedRealtime()
            reportEvent(traceId = traceId, name = "start", startTime = startTime)
            // The complete, failed and disposed hooks are chained on this inner flow. They
            // therefore cover validation, digest, upload and save together, while start is
            // reported once before any of it.
            ApiObservable.defer {
                val sourceFile = File(filePath)
                // Exceptions thrown here or by computeDigest carry localized messages from
                // buildError. They end the flow before any upload begins.
                val isGif = measure(traceId, "validate") { validateFile(sourceFile, traceId) }
                val md5 = measure(traceId, "digest") { computeDigest(sourceFile) }
                // For a GIF the thumbnail upload must finish and emit its URL before flatMap
                // starts the original upload. The pair becomes (thumbnailUrl, originalUrl).
                val pairFlow = if (isGif) {
                    createSource(
                        file = sourceFile,
                        traceId = traceId,
                        role = "gif_thumbnail",
                        prepare = { fileStore.compressPng(sourceFile) }
                    ).flatMap { iconUrl ->
                        createSource(
                            file = sourceFile,
                            traceId = traceId,
                            role = "gif_original"
                        ).map { url -> Pair(iconUrl, url) }
                    }
                } else {
                    // A static image makes one upload of the compressed copy and pairs it with
                    // null, so save gets no original URL.
                    createSource(
                        file = sourceFile,
                        traceId = traceId,
                        role = "static",
                        prepare = { fileStore.compress(sourceFile) }
                    ).map { iconUrl -> Pair(iconUrl, null) }
                }
                pairFlow.flatMap { pair ->
                    val iconUrl = pair.first
                    val originUrl = pair.second
                    val saveStart = SystemClock.elapsedRealtime()
                    reportEvent(traceId = traceId, name = "save_start", startTime = saveStart)
                    // save is deferred so the caller's call is only built when the upload pair
                    // arrives. It gets the icon URL, the nullable original URL and the digest, in
                    // that order.
                    ApiObservable.defer { save(iconUrl, originUrl, md5) }
                        .doOnNext { item ->
                            reportEvent(
                                traceId = traceId,
                                name = "save_result",
                                startTime = saveStart,
                                extra = {
                                    val itemId = item.id ?: 0L
                                    val iconUrlValue = item.iconUrl
                                    it.put(
                                        "valid_item",
                                        itemId > 0L && iconUrlValue != null && !iconUrlValue.isBlank()
                                    )
                                }
                            )
                        }
                        .doOnError { error ->
                            reportEvent(traceId = traceId, name = "save_failed", startTime = saveStart, error = error)
                        }
                }
            }.doOnComplete {
                // complete fires only after save completes. Disposal reports disposed instead, and
                // errors report failed.
                reportEvent(traceId = traceId, name = "complete", startTime = startTime)
            }.doOnError { error ->
                reportEvent(traceId = traceId, name = "failed", startTime = startTime, error = error)
            }.doOnDispose {
                reportEvent(traceId = traceId, name = "disposed", startTime = startTime)
            }
        }.subscribeOn(Schedulers.io()))
    }

    // Uploads the file, or the file made by [prepare], and emits its URL; a prepared file is deleted afterwards.
    private fun createSource(
        file: File,
        traceId: String,
        role: String,
        prepare: (() -> File)? = null
    ): ApiObservable<String> {
        return ApiObservable.wrap(ApiObservable.create { emitter: ObservableEmitter<String> ->
            if (emitter.isDisposed) {
                return@create
            }
            var uploadFile = file
            val cleanup = prepare != null
            if (prepare != null) {
                // uploadFile now points at the temporary output. cleanup stays true, so every
                // later exit path must delete it.
                uploadFile = measure(traceId, "prepare_$role") { prepare() }
            }
            // If disposal happened during prepare, no upload callback will ever run. The temporary
            // file is deleted here instead.
            if (emitter.isDisposed) {
                if (cleanup) {
                    uploadFile.delete()
                }
                return@create
            }
            val startTime = SystemClock.elapsedRealtime()
            reportEvent(
                traceId = traceId,
                name = "file_upload_start",
                startTime = startTime,
                extra = {
                    it.put("role", role)
                    it.put("bytes", uploadFile.length())
                    it.put("format", if (cleanup) uploadFile.extension else "gif")
                }
            )
            val callback = object : UploadListener {
                override fun onSuccess(result: UploadResult) {
                    reportEvent(
                        traceId = traceId,
                        name = "file_upload_result",
                        startTime = startTime,
                        extra = {
                            it.put("role", role)
                            it.put("url_present", !result.clientUrl.isNullOrBlank())
                            it.put("disposed", emitter.isDisposed)
                        }
                    )
                    // Deletion runs on the io scheduler and comes before the disposal check, so a
                    // prepared file is removed even when nobody is listening any more.
                    if (cleanup) {
                        Schedulers.io().scheduleDirect { uploadFile.delete() }
                    }
                    if (emitter.isDisposed) {
                        return
                    }
                    val url = result.clientUrl
                    // A successful callback with a null or blank URL still fails the flow with the
                    // generic upload error.
                    if (!url.isNullOrBlank()) {
                        emitter.onNext(url)
                        emitter.onComplete()
                    } else {
                        emitter.onError(buildError(R.string.custom_emoticon_upload_failed))
                    }
                }

                override fun onError(e: Exception) {
                    reportEvent(
                        traceId = traceId,
                        name = "file_upload_failed",
                        startTime = startTime,
                        error = e,
                        extra = {
                            it.put("role", role)
                            it.put("disposed", emitter.isDisposed)
                        }
                    )
                    if (cleanup) {
                        Schedulers.io().scheduleDirect { uploadFile.delete() }
                    }
                    // tryOnError skips delivery without throwing when the emitter is already
                    // disposed. The original exception only appears in the diagnostic event.
                    emitter.tryOnError(buildError(R.string.custom_emoticon_upload_failed))
                }
            }
            try {
                val context = AppContextHolder.getContext().applicationContext
                HuaweiCloudUploader.uploadByPath(context, uploadFile.path, callback)
            } catch (e: Exception) {
                // A synchronous failure from starting the upload goes through the same path as an
                // async error, so cleanup and reporting still happen.
                callback.onError(e)
            }
        }.subscribeOn(Schedulers.io()))
    }

    // Checks that the file is a readable image within the size limits; returns whether it is a GIF.
    private fun validateFile(file: File, traceId: String): Boolean {
        // Directories, unreadable files and empty files are rejected before any decoding.
        if (!file.isFile || !file.canRead() || file.length() <= 0L) {
            throw buildError(R.string.custom_emoticon_upload_invalid_image)
        }
        // Bounds-only decoding reads the header into outMimeType, outWidth and outHeight without
        // allocating pixels. An unrecognized format leaves the MIME type null.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            BitmapFactory.decodeFile(file.path, options)
        } catch (e: Exception) {
            throw buildError(R.string.custom_emoticon_upload_invalid_image)
        }
        val mime = options.outMimeType
        if (mime == null || options.outWidth <= 0 || options.outHeight <= 0) {
            throw buildError(R.string.custom_emoticon_upload_invalid_image)
        }
        reportEvent(
            traceId = traceId,
            name = "source_info",
            extra = {
                it.put("bytes", file.length())
                it.put("mime", mime?.let { value -> value.take(64) })
                it.put("width", options.outWidth)
                it.put("height", options.outHeight)
            }
        )
        // Only the exact type image/gif takes the two-upload path. Every other decodable type is
        // treated as static.
        val isGif = mime == "image/gif"
        // The limits are 2,097,152 bytes for a GIF and 10,485,760 for other images. For example, a
        // 3,000,000-byte GIF is rejected, while a PNG of the same size passes.
        val maxSize = if (isGif) 2L * 1024 * 1024 else 10L * 1024 * 1024
        if (file.length() > maxSize) {
            // Static images that are too large get a different message resource from GIFs.
            val resId = if (isGif) R.string.custom_emoticon_upload_gif_too_large else R.string.txt_beautify_upload_size_tip
            throw buildError(resId)
        }
        // Either side over 1024 fails. A 1200×800 GIF is rejected even when it is under the size
        // limit.
        if (isGif && (options.outWidth > 1024 || options.outHeight > 1024)) {
            throw buildError(R.string.custom_emoticon_upload_gif_dimensions)
        }
        return isGif
    }

    /**
     * Runs before any upload, so a blank digest stops the flow without touching the network. The
     * value becomes the third argument of save.
     */
    private fun computeDigest(file: File): String {
        val digest = UCloudUploadUtils.fileDigest(file)
        if (digest.isBlank()) {
            throw buildError(R.string.custom_emoticon_upload_processing_failed)
        }
        return digest
    }

    // Runs the block and reports its start, completion or failure together with the elapsed time.
    private fun <T> measure(traceId: String, name: String, block: () -> T): T {
        val startTime = SystemClock.elapsedRealtime()
        reportEvent(traceId = traceId, name = "${name}_start", startTime = startTime)
        return try {
            val result = block()
            reportEvent(traceId = traceId, name = "${name}_complete", startTime = startTime)
            result
        } catch (e: Exception) {
            reportEvent(
                traceId = traceId,
                name = "${name}_failed",
                startTime = startTime,
                error = e,
                extra = { it.put("local_reason", (e as? ApiException)?.message?.take(128)) }
            )
            // The exception is rethrown unchanged so the surrounding flow fails. local_reason is
            // filled only for ApiException messages such as those from buildError, cut to 128
            // characters.
            throw e
        }
    }

    private fun buildError(@StringRes resId: Int): ApiException {
        // The message is looked up from the string resource with the app context when the error is
        // built, so the user sees localized text.
        return ApiException.fromThrowable(IllegalArgumentException(AppContextHolder.getContext().getString(resId)))
    }

    // Sends a diagnostic event when tracking is enabled; failures while reporting are ignored.
    private fun reportEvent(
        traceId: String,
        name: String,
        startTime: Long? = null,
        error: Throwable? = null,
        extra: (JSONObject) -> Unit = {}
    ) {
        // Catching Throwable around everything, including the extra lambdas, means a reporting
        // failure can never break the upload flow.
        try {
            // When tracking is off, no JSON is built and the extra lambdas never run, so calls
            // inside them such as file.length() are skipped.
            if (!AnalyticsTracker.isEnabled()) {
                return
            }
            JSONObject().apply {
                put("module", "custom_emoticon_upload")
                put("event", name)
                put("trace_id", traceId)
                // Elapsed time is measured when the event is reported. A start at 1000 ms reported
                // at 1350 ms gives 350.
                startTime?.let { put("duration_ms", SystemClock.elapsedRealtime() - it) }
                if (error != null) {
                    // Only class names are sent, each cut to 64 characters. Exception messages are
                    // left out.
                    put("error_type", error.javaClass.simpleName.take(64))
                    put("cause_type", error.cause?.javaClass?.simpleName?.take(64))
                }
                extra(this)
                AnalyticsTracker.log(AnalyticsTracker.AnalyticsEvent.EVENT, this.toString())
            }
        } catch (e: Throwable) {
        }
    }
}
