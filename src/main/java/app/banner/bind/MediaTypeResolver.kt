/*
 * Picks a MediaType from the first extension substring found anywhere in the URL, ignoring case.
 */
package app.banner.bind

object MediaTypeResolver {

    fun resolve(url: String): MediaType {
        val lower = url.lowercase()
        // Branch order decides ties, so a URL containing both ".gif" and ".png" resolves to GIF.
        return when {
            lower.contains(".gif") -> MediaType.GIF
            lower.contains(".webp") -> MediaType.WEBP
            lower.contains(".json") -> MediaType.LOTTIE
            lower.contains(".svga") -> MediaType.SVGA
            lower.contains(".pag") -> MediaType.PAG
            lower.contains(".mp4") || lower.contains(".mov") -> MediaType.VIDEO
            lower.contains(".jpg") || lower.contains(".jpeg") || lower.contains(".png") ->
                MediaType.IMAGE
            else -> MediaType.UNKNOWN
        }
    }
}
