package briratro

/**
 * The settings an H5 page's WebView is made with ([WebViewFactory.create]): script and DOM storage
 * on, and media that may start without a tap. [DEFAULT] is what the games and the pet home use.
 */
class WebViewConfig2(
    val javaScriptEnabled: Boolean = true,
    val domStorageEnabled: Boolean = true,
    val mediaPlaybackRequiresUserGesture: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT = WebViewConfig2()
    }
}
