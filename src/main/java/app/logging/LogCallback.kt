/*
 * Reports the progress and result of a log upload, and its failure by message or by code.
 */
package app.logging

/**
 * 日志上传回调
 */
interface LogCallback {
    fun onProgress(progress: Int, total: Int)

    fun onResult(filePath: String)

    fun onError(filePath: String, error: String)

    fun onComplete(filePath: String, response: String)

    fun onFailure(filePath: String, error: Int)
}
