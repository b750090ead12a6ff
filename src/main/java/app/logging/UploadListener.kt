/*
 * Gives empty LogCallback overrides, so a subclass of this open class overrides only the events it
 * needs.
 */
package app.logging

/**
 * 上传监听器
 */
open class UploadListener : LogCallback {
    override fun onProgress(progress: Int, total: Int) {
        // 默认空实现
    }

    override fun onResult(filePath: String) {
        // 默认空实现
    }

    override fun onError(filePath: String, error: String) {
        // 默认空实现
    }

    override fun onComplete(filePath: String, response: String) {
        // 默认空实现
    }

    /**
     * Here the error arrives as an Int, unlike onError's String message.
     */
    override fun onFailure(filePath: String, error: Int) {
        // 默认空实现
    }
}
