/*
 * Orders the phases of preparing an offline game package update.
 */
package app.h5.offline

/**
 * 缓包更新的阶段，按进度先后：准备、下载、安装、完成。
 */
enum class H5GamePreparePhase {
    PREPARING,
    DOWNLOADING,
    APPLYING,
    COMPLETED
}
