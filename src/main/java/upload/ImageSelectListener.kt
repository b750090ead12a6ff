package upload

import app.callback.NoOpCallback

/**
 * Hears the image picker's result: the uploaded image's URL, or null or empty when the upload
 * failed. The picker reports it as a message.
 */
open class ImageSelectListener : NoOpCallback() {

    open fun onImageSelected(url: String?) {
    }

    override fun onMessage(msg: String?) {
        onImageSelected(msg)
    }
}
