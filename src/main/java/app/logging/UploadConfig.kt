package app.logging

/**
 * 上传配置
 */
data class UploadConfig(
    val serverUrl: String,
    val apiKey: String = "",
    val timeout: Int = 30000,
    val retryCount: Int = 3,
    val enableCompression: Boolean = true,
    val enableZipPackaging: Boolean = true,
    val zipFileName: String = "logs_%timestamp%.zip",
    val headers: Map<String, String> = emptyMap()
)
