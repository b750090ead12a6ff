package app.animation4

/**
 * Builds the CDN address of an image scaled to the size it is shown at: the storage's image
 * process parameter, resize to the given width in pixels, is appended to the address. Empty
 * addresses, local paths, sizes of zero or less and addresses that already carry a process
 * parameter come back unchanged.
 */
object AvatarUrlUtils {

    private const val PROCESS_PARAM = "x-image-process"

    @JvmStatic
    fun getResizedUrl(url: String?, size: Int): String? {
        if (url.isNullOrEmpty() || size <= 0) return url
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url
        if (url.contains("$PROCESS_PARAM=")) return url
        val separator = if (url.contains('?')) "&" else "?"
        return "$url$separator$PROCESS_PARAM=image/resize,w_$size"
    }

    @JvmStatic
    fun getSizedUrl(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun resizeUrl(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun resize(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun buildSizedUrl(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun sizedUrl(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun getAvatarUrl(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun avatarUrl(url: String?, size: Int): String? = getResizedUrl(url, size)

    @JvmStatic
    fun getThumbnailUrl(url: String?, size: Int): String? = getResizedUrl(url, size)
}
