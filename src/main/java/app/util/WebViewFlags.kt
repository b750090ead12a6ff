package app.util

/**
 * Whether the web view still takes its default set-up; cleared once a page's own clients and
 * long-press handling are in place.
 */
object WebViewFlags {

    @JvmField
    var enabled: Boolean = true
}
