package app.h5.offline

import java.io.File

/**
 * prepare 结果。
 */
data class PrepareResult(
    val rootDir: File,
    val hitType: String
)
