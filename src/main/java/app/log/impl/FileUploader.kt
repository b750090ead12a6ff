/*
 * Uploads log files to an HTTP endpoint with POST on a three-thread pool, either one file at a
 * time, as one archive holding many files, or as a single file archived first. upload stores the
 * UploadConfig that every queued task reads when it runs, so it must be called first. Tasks that
 * start without it report "Upload configuration not set". fetchByKey, uploadAll and uploadRange
 * each queue a companion-object worker, and the worker calls back into the private helpers for
 * connections, archive paths and streaming. Each task reports through the LogCallback: onResult
 * names what is being sent, onFailure gets percent progress, onError gets the body of an HTTP 200
 * reply, and onComplete gets any error text.
 */
package app.log.impl

import app.logging.LogCallback
import app.logging.LogUploader
import app.logging.UploadConfig
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class FileUploader : LogUploader {

    /**
     * Up to three uploads run at once, and any further tasks wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(3)
    /**
     * Null until upload is called. Workers read it when a task starts, not when it is queued, so a
     * config set after queuing but before the task runs is the one used.
     */
    var config: UploadConfig? = null

    /**
     * Only stores the config and sends nothing; a later call replaces it for every task that has
     * not started yet.
     */
    override fun upload(config: UploadConfig) {
        this.config = config
    }

    /**
     * Queues uploadTimeRange, which uploads nothing and answers only through onComplete.
     */
    override fun uploadRange(start: Long, end: Long, callback: LogCallback) {
        executor.execute(Runnable { uploadTimeRange(this, callback) })
    }

    /**
     * Returns the stored config, which is null before upload has been called.
     */
    override fun getPending(): UploadConfig? {
        return this.config
    }

    /**
     * Returns at once; the upload and all callbacks happen later on a pool thread.
     */
    override fun fetchByKey(filePath: String, callback: LogCallback) {
        executor.execute(Runnable { uploadFileBlocking(this, callback, filePath) })
    }

    /**
     * The whole list goes to one pool thread, so its files are sent one after another, not in
     * parallel.
     */
    override fun uploadAll(filePaths: List<String>, callback: LogCallback) {
        executor.execute(Runnable { uploadBatch(this, callback, filePaths) })
    }

    /**
     * Tasks already queued still run, but any later upload call makes execute throw
     * RejectedExecutionException in the caller's thread.
     */
    fun shutdownExecutor() { executor.shutdown() }

    // Helpers
    private fun openConnection2(config: UploadConfig): HttpURLConnection {
        // The cast throws ClassCastException for a URL whose scheme does not give an HTTP
        // connection, such as a file URL; each caller's catch then reports it.
        val conn = URL(config.serverUrl).openConnection() as HttpURLConnection
        // The same value in milliseconds is used for connecting and for each read; 0 means wait
        // without limit.
        conn.connectTimeout = config.timeout
        conn.readTimeout = config.timeout
        return conn
    }

    /**
     * Puts the archive in the file's absolute parent directory and replaces %timestamp% with local
     * time as yyyyMMdd_HHmmss. For /logs/app.log and "logs_%timestamp%.zip" the result is
     * /logs/logs_ plus that 15-character stamp plus .zip, so two calls in the same second give the
     * same path.
     */
    private fun buildZipPath(filePath: String, config: UploadConfig): String {
        val logFile = File(filePath)
        val parentDir = logFile.absoluteFile.parent ?: ""
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timestamp = dateFormat.format(Date())
        return "$parentDir/${config.zipFileName.replace("%timestamp%", timestamp)}"
    }

    /**
     * Used only by uploadBatch. Unlike uploadFileBlocking, it never archives and sets no
     * Content-Type, and every failure, including a non-200 reply, ends in the catch below.
     */
    private fun uploadSingleFile(filePath: String, callback: LogCallback, config: UploadConfig) {
        try {
            callback.onResult("$filePath")
            val logFile = File(filePath)
            if (!logFile.exists()) {
                // Thrown rather than returned, so the catch below reports it and the batch loop
                // receives the exception.
                throw Exception("File not found")
            }

            val connection = openConnection2(config).apply {
                requestMethod = "POST"
                doOutput = true
                config.headers.forEach { (key, value) -> setRequestProperty(key, value) }
            }

            FileInputStream(logFile).use { fileInputStream ->
                connection.outputStream.use { outputStream ->
                    val buffer = ByteArray(8192)
                    var uploaded = 0L
                    val totalBytes = logFile.length()
                    var bytesRead: Int
                    while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        uploaded += bytesRead
                        // The multiplication is done in Long before toInt, so large files do not
                        // overflow. For example, 8192 of 20000 bytes gives 8192*100/20000 = 40. An
                        // empty file never enters the loop, so there is no division by zero and no
                        // progress call.
                        val progress = (uploaded * 100 / totalBytes).toInt()
                        callback.onFailure(filePath, progress)
                    }
                }
            }

            // Reading responseCode completes the request and waits for the reply. Only 200 counts
            // as success, so 201 or 204 take the error path. A missing errorStream yields "Unknown
            // error".
            val responseCode = connection.responseCode
            val responseMessage = if (responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.bufferedReader().readText()
            } else {
                connection.errorStream?.bufferedReader()?.readText() ?: "Unknown error"
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                callback.onError(filePath, "$responseMessage")
            } else {
                // Turns a non-200 reply into an exception, so it takes the same report-and-rethrow
                // path as I/O errors.
                throw Exception("HTTP $responseCode: $responseMessage")
            }
        } catch (e: Exception) {
            // Report the failure here and pass it on to the caller as well
            callback.onComplete(filePath, e.message ?: "Unknown error")
            throw e
        }
    }

    /**
     * Called only when zipping is on and there are two or more paths, so first() always has an
     * element; the archive goes into that first file's directory. buildZipPath runs outside the
     * try, so its exceptions reach uploadBatch's catch. Failures inside the try are reported here
     * and not rethrown.
     */
    private fun uploadZipPackage(filePaths: List<String>, callback: LogCallback, config: UploadConfig) {
        val zipPath = buildZipPath(filePaths.first(), config)
        try {
            val zipUtils = app.fileutil.ZipUtils.instance
            if (!zipUtils.zipFiles(filePaths, zipPath)) {
                // Reported with an empty name, and the method returns before the cleanup below.
                callback.onComplete("", "Failed to create ZIP file")
                return
            }

            // From here on, progress and results are reported under the name "ZIP Package", not
            // under any one path.
            callback.onResult("ZIP Package: ${filePaths.size} files")
            val zipFile = File(zipPath)
            val connection = openConnection2(config).apply {
                requestMethod = "POST"
                doOutput = true
                config.headers.forEach { (key, value) -> setRequestProperty(key, value) }
                setRequestProperty("Content-Type", "application/zip")
            }

            FileInputStream(zipFile).use { fileInputStream ->
                connection.outputStream.use { outputStream ->
                    val buffer = ByteArray(8192)
                    var uploaded = 0L
                    val totalBytes = zipFile.length()
                    var bytesRead: Int
                    while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        uploaded += bytesRead
                        val progress = (uploaded * 100 / totalBytes).toInt()
                        callback.onFailure("ZIP Package", progress)
                    }
                }
            }

            val responseCode = connection.responseCode
            val responseMessage = if (responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.bufferedReader().readText()
            } else {
                connection.errorStream?.bufferedReader()?.readText() ?: "Unknown error"
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                callback.onError("ZIP Package", "$responseMessage")
            } else {
                // A non-200 reply is reported but not thrown, so the archive is still deleted
                // below.
                callback.onComplete("ZIP Package", "HTTP $responseCode: $responseMessage")
            }

            // Clean up temporary ZIP file
            zipUtils.deleteFile(zipPath)
        } catch (e: Exception) {
            // Runs for any failure after the path was built, even when the archive may be partial
            // or was never written.
            app.fileutil.ZipUtils.instance.deleteFile(zipPath)
            callback.onComplete("ZIP Package", e.message ?: "Unknown error")
        }

    }
    companion object {
        /**
         * Upload a single file through regular HTTP POST
         */
        private fun uploadFileBlocking(uploader: FileUploader, callback: LogCallback, filePath: String) {
            // Starts equal to filePath so the cleanup checks below never delete the source
            // file when no archive was made.
            var tempZipFile = filePath
            try {
                // Read once, so this task keeps using this config even if upload is called again
                // meanwhile.
                val config = uploader.config
                if (config == null) {
                    callback.onComplete(filePath, "Upload configuration not set")
                    return
                }

                // Call onResult with the file path being uploaded
                callback.onResult(filePath)

                val sourceFile = File(filePath)
                if (!sourceFile.exists()) {
                    callback.onComplete(filePath, "File not found")
                    return
                }

                var fileToUpload = sourceFile

                // Handle ZIP packaging if enabled
                if (config.enableZipPackaging) {
                    // Once this assignment runs, tempZipFile differs from filePath, which is what
                    // the cleanup checks rely on.
                    tempZipFile = uploader.buildZipPath(filePath, config)
                    val zipUtils = app.fileutil.ZipUtils.instance
                    
                    if (!zipUtils.zipFile(filePath, tempZipFile)) {
                        callback.onComplete(filePath, "Failed to create ZIP file")
                        return
                    }
                    fileToUpload = File(tempZipFile)
                }

                val connection = uploader.openConnection2(config).apply {
                    requestMethod = "POST"
                    doOutput = true
                    config.headers.forEach { (key, value) -> 
                        setRequestProperty(key, value) 
                    }
                    
                    // Set appropriate content type based on packaging option
                    if (config.enableZipPackaging) {
                        setRequestProperty("Content-Type", "application/zip")
                    }
                }

                FileInputStream(fileToUpload).use { fileInputStream ->
                    connection.outputStream.use { outputStream ->
                        val buffer = ByteArray(8192)
                        var uploaded = 0L
                        // Progress is measured against the archive's size when zipping is on, but
                        // it is still reported under the original filePath.
                        val totalBytes = fileToUpload.length()
                        var bytesRead: Int
                        
                        while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            uploaded += bytesRead
                            val progress = (uploaded * 100 / totalBytes).toInt()
                            callback.onFailure(filePath, progress)
                        }
                    }
                }

                val responseCode = connection.responseCode
                val responseMessage = if (responseCode == HttpURLConnection.HTTP_OK) {
                    connection.inputStream.bufferedReader().readText()
                } else {
                    connection.errorStream?.bufferedReader()?.readText() ?: "Unknown error"
                }

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    callback.onError(filePath, responseMessage)
                } else {
                    // Non-200 replies are reported here without throwing, so cleanup of the
                    // archive below still runs.
                    callback.onComplete(filePath, "HTTP $responseCode: $responseMessage")
                }

                // Clean up temporary files if needed
                if (config.enableZipPackaging && tempZipFile != filePath) {
                    val zipUtils = app.fileutil.ZipUtils.instance
                    zipUtils.deleteFile(tempZipFile)
                }
            } catch (e: Exception) {
                // True only after an archive path was built, so an exception before zipping never
                // deletes anything.
                if (tempZipFile != filePath) {
                    app.fileutil.ZipUtils.instance.deleteFile(tempZipFile)
                }
                callback.onComplete(filePath, e.message ?: "Unknown error")
            }
        }

        /**
         * Upload multiple files, handling ZIP packaging and error logging
         */
        private fun uploadBatch(uploader: FileUploader, callback: LogCallback, filePaths: List<String>) {
            try {
                val config = uploader.config
                if (config == null) {
                    callback.onComplete("", "Upload configuration not set")
                    return
                }

                // With zipping on and exactly one path, the raw file is sent through
                // uploadSingleFile without an archive. An empty list sends nothing and calls no
                // callback.
                if (config.enableZipPackaging && filePaths.size > 1) {
                    // Upload as ZIP package when enabled and multiple files
                    uploader.uploadZipPackage(filePaths, callback, config)
                } else {
                    // Upload files individually when ZIP packaging is disabled or single file
                    filePaths.forEach { file ->
                        try {
                            // Swallowed so that one failed file does not stop the remaining files.
                            uploader.uploadSingleFile(file, callback, config)
                        } catch (e: Exception) {
                            // uploadSingleFile has already reported this failure through onComplete.
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches what escapes the branches above, such as an exception from
                // uploadZipPackage's buildZipPath call.
                callback.onComplete("", "Batch upload failed: ${e.message}")
            }
        }

        /**
         * Upload logs within a specific time range; only reports that this
         * has to go through LogManager
         */
        private fun uploadTimeRange(uploader: FileUploader, callback: LogCallback) {
            try {
                val config = uploader.config
                if (config == null) {
                    callback.onComplete("", "Upload configuration not set")
                    return
                }

                // Even with a config present, no file is sent; this message through onComplete is
                // the only result.
                callback.onComplete("", "This method should be called through LogManager.uploadFilesByTimeRange()")
            } catch (e: Exception) {
                callback.onComplete("", "Time range upload failed: ${e.message}")
            }
        }


    }
}
