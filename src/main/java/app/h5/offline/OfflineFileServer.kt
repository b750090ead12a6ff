package app.h5.offline

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection

/**
 * The local proxy's HTTP server on 127.0.0.1: serves the files of an offline game package from
 * rootDir by their path ("/" is index.html), and answers /__health with 200 for the proxy's health
 * checks. A path outside rootDir or a missing file gets 404.
 */
class OfflineFileServer(private val rootDir: File, port: Int) : NanoHTTPD("127.0.0.1", port) {

    override fun serve(session: IHTTPSession): Response {
        val path = session.uri.orEmpty()
        if (path == HEALTH_PATH) {
            return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "ok")
        }
        val root = rootDir.canonicalFile
        val file = File(root, if (path == "/" || path.isEmpty()) "index.html" else path.trimStart('/')).canonicalFile
        if (!file.path.startsWith(root.path + File.separator) || !file.isFile) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
        val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return newFixedLengthResponse(Response.Status.OK, mime, FileInputStream(file), file.length())
    }

    companion object {
        private const val HEALTH_PATH = "/__health"
    }
}
