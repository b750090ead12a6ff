package app.h5.offline

import java.io.File
import java.io.IOException

/**
 * How the offline updater fetches over the network: a package config's text, and a package file
 * written to outputFile from initialStartOffset (resumed when the server answers 206). onOpen hears
 * the status code, total length, content type, whether the resume held, and the offset; onProgress
 * the bytes written so far, the total and the last chunk's size. cancelChecker is asked between
 * chunks.
 */
interface FileDownloader {

    @Throws(IOException::class)
    fun requestText(url: String, connectTimeoutMs: Int, readTimeoutMs: Int): String

    @Throws(IOException::class)
    fun downloadToFile(
        url: String,
        outputFile: File,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        copyBufferSize: Int,
        initialStartOffset: Long,
        cancelChecker: (() -> Boolean)?,
        onOpen: ((Int, Long, String?, Boolean, Long) -> Unit)?,
        onProgress: ((Long, Long, Int) -> Unit)?,
    )
}
