/*
 * Treats a URL as a business request when it shares scheme, host and port with the domain or
 * backup base URL. Its path, with trailing slashes removed, must then equal /api or /peanut/api or
 * lie under one of them.
 */
package app.net

import app.upload.ApiHosts
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

object BusinessRequestClassifier {
    fun isBusinessRequest(request: Request): Boolean {
        return isBusinessUrl(request.url)
    }

    fun isBusinessUrl(url: HttpUrl): Boolean {
        val bases = arrayOf(
            ApiHosts.domainUrl().toHttpUrlOrNull(),
            ApiHosts.backupUrl().toHttpUrlOrNull()
        )
        for (base in bases) {
            // The first base whose origin matches decides the answer, so the backup base is not
            // checked after that.
            if (base != null && url.isSameOrigin(base)) {
                // Trimming makes /api/ equal /api, while /apix matches neither rule.
                val path = url.encodedPath.trimEnd('/')
                return path.startsWith("/peanut/api/") || path == "/peanut/api" ||
                    path.startsWith("/api/") || path == "/api"
            }
        }
        return false
    }

    private fun HttpUrl.isSameOrigin(other: HttpUrl): Boolean {
        return scheme == other.scheme && host == other.host && port == other.port
    }
}
