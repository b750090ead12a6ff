package app.h5.offline

/**
 * 缓包更新进度事件。
 */
data class OfflineUpdateProgress(
    val stage: H5GamePreparePhase,
    val percent: Int,
    val message: String? = null
)
