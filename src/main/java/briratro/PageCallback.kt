package briratro

/**
 * What an H5 page tells its host: the data and events it posts, that it is ready, that it failed.
 * Every hook is empty here, so a host overrides only the ones it needs.
 */
abstract class PageCallback {

    open fun onData(dataJson: String) {}

    open fun onEvent(event: String, data: String) {}

    open fun onPageReady(pageId: String, map: Map<String, Any?>?) {}

    open fun onPageError(error: String) {}

    /** Calls the page's JS function; a host that holds the page's instance forwards it there. */
    open fun callJs(methodName: String, params: String) {}
}
