package cn.lannenia.peanut.webview

import listener.FileChangeListener

/**
 * Callback for photo album selection, passes the selected file on to the delegate.
 */
class PhotoAlbumCallback(
    private val delegate: WebViewDelegate
) : FileChangeListener {

    override fun onFileSelected(path: String) {
        // The single path is wrapped in a list and tagged "photo_album".
        delegate.notifyFileChangeBridge(listOf(path), "photo_album")
    }

    /**
     * Failures are dropped, so the page gets no notification.
     */
    override fun onFileFailed(path: String, message: String) {
        // no extra handling needed
    }
}
