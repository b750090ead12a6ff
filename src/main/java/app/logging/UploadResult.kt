package app.logging

/**
 * 上传结果
 */
data class UploadResult(
    val filePath: String,
    val success: Boolean,
    val response: String? = null,
    val error: String? = null,
    val uploadTime: Long = System.currentTimeMillis()
)
